/*
 * Sends one local file as a multipart upload through the API and token held by RequestBusiness.
 * Upload progress goes to the same FileUploadObserver that receives the result. upLoadFile wraps
 * the file body in ProgressRequestBody, which counts bytes as OkHttp writes them and posts each
 * new percentage to the main thread. The request runs on the io scheduler and the result comes
 * back on the main thread. refreshToken only forwards to RequestBusiness.
 */
package com.renteto.hs.laowu.network.upload;

import com.renteto.hs.laowu.network.RequestBusiness;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传客户端（multipart，经 RequestBusiness 的接口与 token 请求头，报告上传进度）.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private RetrofitClient() {
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * 重新读取本地保存的 token（登录后调用）
     */
    public void refreshToken() {
        RequestBusiness.getInstance().refreshToken();
    }

    /**
     * 上传一个文件（表单字段 description = 文件名，文件字段 file），返回原始响应体
     */
    public void upLoadFile(File file, FileUploadObserver<ResponseBody> observer) {
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        // The same observer goes into the body for progress and into subscribe for the result, so
        // one object receives all three callbacks.
        RequestBody fileBody = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), observer);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // Retrofit's RxJava2 adapter runs the call on the subscribing thread, so subscribeOn(io)
        // also puts the body write, and the byte counting, on an io thread.
        RequestBusiness.getInstance().getAPI().uploadFile(description, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 写出请求体时统计已写字节数，进度变化时在主线程回调 onProgress
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final FileUploadObserver<?> observer;

        ProgressRequestBody(RequestBody delegate, FileUploadObserver<?> observer) {
            this.delegate = delegate;
            this.observer = observer;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once per writeTo. Each writeTo builds a fresh counting sink, so a repeated
            // write starts counting again from 0.
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                long written = 0;
                // Starting at -1 guarantees the first percentage, including 0, is posted.
                int lastProgress = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Bytes are counted only after super.write returns, so a write that throws
                    // adds nothing.
                    written += byteCount;
                    if (total > 0) {
                        // Final so the Runnable can capture it. Example: 524,288 of 2,097,152
                        // bytes gives 524288*100/2097152 = 25.
                        final int progress = (int) (written * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // The write runs off the main thread, so the callback is posted to the
                            // main looper. Since the value must change between posts, at most 101
                            // posts (0 to 100) happen per write.
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    observer.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            };
            // Okio buffers the writes, so the counting sink gets them in segment-sized chunks and
            // progress moves in steps rather than byte by byte.
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            delegate.writeTo(bufferedSink);
            // Flushing pushes the last buffered bytes through the counter into OkHttp's sink. The
            // sink is flushed rather than closed because closing would also close the sink OkHttp
            // owns.
            bufferedSink.flush();
        }
    }
}
