/*
 * Builds a new OkHttp client and Retrofit instance for every download call. A network interceptor
 * in that client wraps each response body in ProgressResponseBody, so the percentage read so far
 * reaches the DownloadListener while the caller reads the body. getInstance hands out one shared
 * NetWork object, and downFile keeps nothing between calls. The returned Observable makes no
 * request until it is subscribed.
 */
package com.renteto.hs.laowu.network.progressdownload;

import com.renteto.hs.laowu.network.DownloadListener;
import com.renteto.hs.laowu.network.RequestApiInterface;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 带进度的文件下载：读取响应体时通过 DownloadListener.onProgress 报告百分比（在读取线程）.
 */
public class NetWork {

    private static NetWork instance;

    private NetWork() {
    }

    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    /**
     * @param baseUrl  服务地址
     * @param url      文件地址（相对 baseUrl 或完整地址）
     * @param listener 进度回调
     * @return 未订阅的下载请求，响应体以流的方式读取
     */
    public Observable<ResponseBody> downFile(String baseUrl, String url, final DownloadListener listener) {
        // The client is built per call because the interceptor closes over this call's listener.
        // The connect timeout is 30 seconds, and the read timeout of 60 seconds applies between
        // reads, not to the whole download.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The body is swapped before Retrofit sees the response, so every byte the
                        // subscriber pulls passes through the counting source below.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Retrofit rejects a baseUrl whose path does not end in '/'.
        return retrofit.create(RequestApiInterface.class).updataAPK(url);
    }

    /**
     * 统计已读取的字节数，百分比变化时回调
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final DownloadListener listener;
        /**
         * Created lazily on the first source() call and then reused, so repeated calls share one
         * counting stream and one running total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, DownloadListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(delegate.source()) {
                    long read = 0;
                    // read keeps its total across read calls. lastProgress starts at -1, so the
                    // first percentage computed, even 0, is always reported.
                    int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // At end of stream super.read returns -1. That value is not added to read,
                        // and the progress check that follows sees an unchanged percentage, so it
                        // sends nothing.
                        long count = super.read(sink, byteCount);
                        // contentLength is -1 when the length is unknown, and the total > 0 test
                        // then suppresses every callback.
                        long total = contentLength();
                        if (count != -1) {
                            read += count;
                        }
                        if (listener != null && total > 0) {
                            // Example: 2,500 of 10,000 bytes gives 2500*100/10000 = 25. Integer
                            // division truncates, so 100 is only reported once read equals total.
                            // The long arithmetic keeps read*100 from overflowing on large files.
                            int progress = (int) (read * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                        return count;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
