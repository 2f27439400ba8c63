/*
 * Lazily created singleton that opens image screens: a swipeable viewer for a list of URLs, a
 * Matisse picker with camera capture, and the app's own CameraActivity. Both capture paths first
 * request storage and camera permissions through RxPermissions. They launch only when every
 * permission is granted and show a short toast otherwise. The picked or captured result comes back
 * through the calling activity's onActivityResult, under the request code the launch used.
 */
package com.renteto.hs.laowu.common.controler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.cg.baseproject.view.pictureviewer.PictureConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.common.GifSizeFilter;
import com.renteto.hs.laowu.common.Glide4Engine;
import com.renteto.hs.laowu.common.activity.CameraActivity;
import com.renteto.hs.laowu.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PicMgr {

    private static PicMgr mgr;
    public static final int REQUEST_CODE_CHOOSE = 10000;//拍照
    public static final int REQUEST_CODE_DOODLE = 10001;//涂鸦
    /**
     * Holds the same value 10000 as REQUEST_CODE_CHOOSE, so a result with that code matches both
     * constants.
     */
    public static final int REQUEST_CODE_FINSH = 10000;//拍照通知
    public static final String IS_PIC = "is_pic";//拍照通知

    private PicMgr() {
    }

    public synchronized static PicMgr getInstance() {
        if (mgr == null) {
            mgr = new PicMgr();
        }
        return mgr;
    }


    /**
     * A position past the end falls back to the first image, so pos 7 with five URLs opens image
     * 0. The viewer shows page numbers and allows downloads into the pictureviewer folder.
     */
    public void showBigImage(Context context,int pos, List<String> urls) {
        ImagePagerActivity.startActivity(context, new PictureConfig.Builder()
                .setListData(urls)
                .setPosition(pos>=urls.size()?0:pos)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.mipmap.loading_img_small)
                .build());
    }

    public void takePic(FragmentActivity activity, int max, int requestCode) {
        // When request is given several permissions it emits one Boolean, which is true only if
        // all of them are granted.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean permission) {
                        if (permission) {
                            // Users can mark up to max items, and the picked items are returned to
                            // the activity under requestCode.
                            Matisse.from(activity)
                                    .choose(MimeType.ofAll())
                                    .capture(true)//打开照相机,这里要与captureStrategy配合不然抛出异常capture-strategy.
                                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                                    .maxSelectable(max)
                                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.px300))
                                    .restrictOrientation(-1)
                                    .captureStrategy(new CaptureStrategy(true, "com.youmatech.worksheet.fileprovider"))
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new Glide4Engine())   //使用的图片加载引擎
                                    .setOnSelectedListener(new OnSelectedListener() {
                                        @Override
                                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                            // This listener only logs the picked paths; callers
                                            // get the result through forResult.
                                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                                        }
                                    })
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .forResult(requestCode);
                        } else {
                            ToastUtils.showShort("无权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Permission errors are only printed to the log, and the user sees
                        // nothing.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Besides storage write and camera, this path also asks for storage read.
     */
    public void takePicNew(FragmentActivity activity, boolean isAblum,int code, int serviceCode) {
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean permission) {
                        if (permission) {
                            Intent intent = new Intent(activity,CameraActivity.class);
                            intent.putExtra("is_ablum",isAblum);//是否需要周围相册
                            intent.putExtra("service_code",serviceCode);//请求的code码
                            // The launch always uses REQUEST_CODE_CHOOSE; serviceCode rides along
                            // as an extra so the caller can tell requests apart.
                            activity.startActivityForResult(intent,REQUEST_CODE_CHOOSE);
                        } else {
                            ToastUtils.showShort("无权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
