/*
 * Static helpers that move files between the app and the server. downloadFile fetches an archive,
 * writes it to AppConfig.zipPath on a computation thread, unpacks it into AppConfig.filePath and
 * reports on the main thread. The two uploadZip overloads send a zip: either an existing file, or
 * one built from local images copied into AppConfig.upLoadImgPath. dealUrl turns an upload reply
 * into URLs, and openFileActivity picks a viewer by file type. Downloads share the static
 * isSuccess flag and the static subscription d, so each downloadFile call resets and reuses them.
 */
package com.renteto.hs.laowu.network;

import android.content.Context;
import android.net.Uri;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.ZipDecompressingUtil;
import com.renteto.hs.laowu.common.activity.WebViewActivity;
import com.renteto.hs.laowu.common.controler.CommonMgr;
import com.renteto.hs.laowu.common.model.HttpEntity_UploadResource;
import com.renteto.hs.laowu.common.model.bean.FileTypeEnum;
import com.renteto.hs.laowu.network.progressdownload.NetWork;
import com.renteto.hs.laowu.network.upload.FileUploadObserver;
import com.renteto.hs.laowu.network.upload.RetrofitClient;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.laowu.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * 文件传输控制类
 */

public class FileTransMgr {

    /**
     * Passed with success=true when the image list is empty, so callers get a successful result
     * with a null entity and no upload takes place.
     */
    public static final String NO_DATA_MSG = "没有需要上传的";
    /**
     * Reported with success=false when the built zip has a non-positive size.
     */
    public static final String NO_ZIP_DATA_MSG = "文件压缩包为空~";
    /**
     * Subscription of the latest downloadFile call; each call overwrites it, and onComplete
     * disposes it.
     */
    public static Disposable d;
    /**
     * Outcome of the current download: set to true at its start, cleared by writeFile on a stream
     * error or by onError, and read before unpacking and before onFinish.
     */
    private static boolean isSuccess;

    /**
     * Gets one onComplecte per upload attempt: an empty message and the parsed entity on success,
     * or an error message and a null entity on failure; onProgress forwards upload progress.
     */
    public interface UpLoadCompleteListenner {
        void onComplecte(boolean success, String msg, HttpEntity_UploadResource httpEntity_uploadResource);

        void onProgress(int pro);
    }

    public interface UpLoadProgressListenner {
        void onProgress(int pro);
    }

    public static void downloadFile(String url,
                                    final DownloadListener completeListenner) {
        // Reset before subscribing so a failure flag left by an earlier download does not block
        // this one's unpacking and onFinish.
        isSuccess = true;
        // The relative url is resolved against AppConfig.Network_Url, and the listener is also
        // handed to NetWork.
        NetWork.getInstance().downFile(AppConfig.Network_Url, url, completeListenner)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, BufferedSource>() {
                    @Override
                    public BufferedSource apply(ResponseBody responseBody) throws Exception {
                        // Exposes the body as a stream that writeFile copies to disk in chunks.
                        return responseBody.source();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<BufferedSource>() {
                    @Override
                    public void accept(BufferedSource source) throws Exception {
                        // Fixed path, so every download overwrites the same archive.
                        File file = new File(AppConfig.zipPath);
                        writeFile(source.inputStream(), file, completeListenner);
                        // Unpacking starts only after writeFile returns, so it reads the archive
                        // just written; a failed write (already reported) leaves it alone.
                        if (isSuccess) {
                            // Exceptions thrown here or by writeFile's closing of streams end the
                            // stream in onError rather than onNext.
                            ZipDecompressingUtil.decompressing(AppConfig.zipPath, AppConfig.filePath);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in the static field so onComplete can dispose it.
                        d = disposable;
                    }

                    @Override
                    public void onNext(Object object) {

                        // When writeFile already reported onFailed, isSuccess is false and
                        // onFinish is skipped, so the listener sees only one outcome.
                        if (isSuccess && null != completeListenner) {
                            completeListenner.onFinish(AppConfig.filePath);
                        }

                        // Disposes the subscription right after the single item has been handled.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the throwable's message, which can be null.
                        isSuccess = false;
                        if (null != completeListenner) {
                            completeListenner.onFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // d stays null only if onSubscribe has not run.
                        if (null != d) {
                            d.dispose();
                        }
                    }
                });
    }

    /**
     * Uploads the file at path compress as it is, with no size check.
     */
    public static void uploadZip(String compress, final UpLoadCompleteListenner listenner) {
        File file = new File(compress);
        RetrofitClient.getInstance().upLoadFile(file, new FileUploadObserver<ResponseBody>() {
            @Override
            public void onUpLoadSuccess(ResponseBody responseBody) {
                try {
                    // Reading the body can throw IOException, which the catch below reports as a
                    // failed upload.
                    HttpEntity_UploadResource entity = JsonHelper.fromJson(responseBody.string(), HttpEntity_UploadResource.class);

                    // Image deletion is requested and its result ignored; success is reported
                    // without waiting for it.
                    CommonMgr.getInstance().deleteImg(new CustomSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                        @Override
                        public void onNext(Boolean model) {

                        }
                    }));

                    if (null != listenner) {
                        listenner.onComplecte(true, "", entity);
                    }
                } catch (IOException e) {
                    if (null != listenner) {
                        // A failed read of the reply counts as a failed upload, with a null
                        // entity.
                        listenner.onComplecte(false, e.getMessage(), null);
                    }
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                if (null != listenner) {
                    listenner.onComplecte(false, e.getMessage(), null);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (null != listenner) {
                    // Upload progress goes straight to the caller's listener.
                    listenner.onProgress(progress);
                }
            }
        });
    }

    /**
     * Builds the zip on an io thread, checks its size on the main thread, then uploads it.
     */
    public static void uploadZip(final List<String> imgs, final UpLoadCompleteListenner listenner) {
        // With no paths, nothing is zipped or sent and the call ends here.
        if (ListUtils.isEmpty(imgs)) {
            if (null != listenner) {
                listenner.onComplecte(true, NO_DATA_MSG, null);
            }
            return;
        }

        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Clears the staging folder so images from an earlier call are not zipped
                        // again.
                        FileUtils.deleteFile(AppConfig.upLoadImgPath);

                        for (int i = 0; i < imgs.size(); i++) {
                            // Only paths that FileUtils.isLocalImg accepts are copied; the others
                            // are left out of the zip.
                            if (FileUtils.isLocalImg(imgs.get(i))) {
                                // Targets keep only the file name, so two sources with the same
                                // name in different folders map to the same target.
                                FileUtils.copyFile(imgs.get(i), AppConfig.upLoadImgPath + File.separator + new File(imgs.get(i)).getName());
                            }
                        }

                        // The whole staging folder is zipped; if no path was local, the size check
                        // below catches the result.
                        FileUtils.ZipFolder(AppConfig.upLoadImgPath, AppConfig.upLoadImgZip);

                        // The emitted value only signals that the zip is ready.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean model) {
                        File upfile = new File(AppConfig.upLoadImgZip);
                        long size = FileUtils.getFileSize(upfile);
                        // Covers an empty archive as well as any non-positive value getFileSize
                        // returns.
                        if (size <= 0) {
                            if (null != listenner) {
                                listenner.onComplecte(false, NO_ZIP_DATA_MSG, null);
                            }
                        } else {
                            RetrofitClient.getInstance().upLoadFile(upfile, new FileUploadObserver<ResponseBody>() {
                                @Override
                                public void onUpLoadSuccess(ResponseBody responseBody) {
                                    try {
                                        HttpEntity_UploadResource entity = JsonHelper.fromJson(responseBody.string(), HttpEntity_UploadResource.class);
                                        // Staging files are removed only after a reply is parsed;
                                        // on failure they stay until the next call clears the
                                        // folder.
                                        FileUtils.deleteFile(AppConfig.upLoadImgPath);
                                        FileUtils.deleteFile(AppConfig.upLoadImgZip);
                                        if (null != listenner) {
                                            listenner.onComplecte(true, "", entity);
                                        }
                                    } catch (IOException e) {
                                        if (null != listenner) {
                                            listenner.onComplecte(false, e.getMessage(), null);
                                        }
                                    }
                                }

                                @Override
                                public void onUpLoadFail(Throwable e) {
                                    if (null != listenner) {
                                        listenner.onComplecte(false, e.getMessage(), null);
                                    }
                                }

                                @Override
                                public void onProgress(int progress) {
                                    if (null != listenner) {
                                        listenner.onProgress(progress);
                                    }
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Returns an empty list unless success is true and entity carries data; otherwise
     * FileUtils.dealHttpPath combines entity.data.tmpPath with oldUrl. For example, with
     * success=false the result is empty and oldUrl is not consulted.
     */
    public static List<String> dealUrl(boolean success, HttpEntity_UploadResource entity, List<String> oldUrl) {
        List<String> urls = new ArrayList<>();

        if (success && null != entity && null != entity.data) {
            urls = FileUtils.dealHttpPath(entity.data.tmpPath, oldUrl);
        }

        return urls;
    }

    /**
     * Replaces file with the stream contents and creates parent directories when absent. Stream
     * errors clear isSuccess and go to listener.onFailed rather than being thrown, so listener
     * must not be null. Both streams are closed either way.
     */
    private static void writeFile(InputStream is, File file, final DownloadListener listener) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            // Removes the archive left by a previous download before writing the new one.
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;

            // read returns -1 at end of stream, and only len bytes are written because the last
            // chunk can be partial; for example, 2500 bytes arrive as 1024, 1024 and 452.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            // Caught before IOException because FileNotFoundException is a subclass of it.
            isSuccess = false;
            listener.onFailed("FileNotFoundException");
        } catch (IOException e) {
            isSuccess = false;
            listener.onFailed("IOException");
        } finally {
            // An IOException from close is thrown to the caller, which makes the download pipeline
            // call onError.
            is.close();
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Disposes only when a composite is given and not yet disposed.
     */
    private static void unSubscribe(CompositeDisposable mCompositeSubscription) {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
        }
    }

    /**
     * A null url does nothing. The type is matched case-insensitively against FileTypeEnum ids:
     * images open in the big-image viewer, office types in a web view, and PDF through the
     * server's viewer page. A null or unmatched type does nothing.
     */
    public static void openFileActivity(Context context, String fileType, String fileUrl) {
        if (fileUrl == null) {
            return;
        }
        if (fileType != null && (StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.PNG.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.JPEG.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.JPG.getId()))) {
            BrowseImageUtils.lookBigImg(context, fileUrl);
        } else if (fileType != null && (StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.TXT.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.DOC.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.DOCX.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.EXCEL.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.EXCEL_XLSX.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.TXT.getId()) ||
                StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.PPT.getId()))) {
            WebViewActivity.jumpToWebViewLoadOffice(context, fileUrl, "附件");
        } else if (fileType != null && (StringUtils.equalsIgnoreCaseStr(fileType, FileTypeEnum.PDF.getId()))) {
            // Uri.encode escapes characters such as ?, & and / in fileUrl so they stay inside the
            // file query parameter.
            WebViewActivity.jumpToWebView(context, AppConfig.Network_Url + "resources/pdf/web/index.html?file=" + Uri.encode(fileUrl), "附件");
        }
    }
}
