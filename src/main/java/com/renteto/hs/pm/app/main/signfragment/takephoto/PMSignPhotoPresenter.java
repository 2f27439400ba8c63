/*
 * Sends a sign-in in two stages. When the parameter holds an image path, the image is first
 * uploaded through FileTransMgr.uploadZip and the path is rebuilt from the returned tmpPath; then
 * the whole parameter is posted through the pmSign API. A success response reaches the view as
 * signResult, which is called only while a view is still attached. With no image path the upload
 * stage is skipped.
 */
package com.renteto.hs.pm.app.main.signfragment.takephoto;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.HttpEntity_UploadResource;
import com.renteto.hs.laowu.network.FileTransMgr;
import com.renteto.hs.laowu.network.RequestBusiness;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.pm.app.main.signfragment.PMSignParam;

import java.util.ArrayList;
import java.util.List;

public class PMSignPhotoPresenter extends BasePresenter<IPMSignPhotoView> {

    public void sign(Context context,PMSignParam param){
        if (StringUtils.isNotEmpty(param.clockImage)){
            // uploadZip takes a list, so the single image is wrapped in a one-element list.
            List<String> imgList = new ArrayList<>();
            imgList.add(param.clockImage);
            FileTransMgr.uploadZip(imgList, new FileTransMgr.UpLoadCompleteListenner() {
                @Override
                public void onComplecte(boolean success, String msg, HttpEntity_UploadResource resource) {
                    // A failed upload stops here, so no device path is sent as the image (an already
                    // uploaded URL goes again).
                    if (success && null != resource && resource.data != null) {
                        // The result overwrites clockImage in the caller's object, so the
                        // activity's signParam holds the new value too.
                        param.clockImage = FileUtils.dealHttpPath(resource.data.tmpPath, param.clockImage);
                    } else if (!param.clockImage.startsWith("http")) {
                        ToastUtils.showShort("上传图片失败");
                        return;
                    }
                    // Runs inside the upload callback, so the JSON request only starts after the
                    // image step finishes.
                    uploadJson(context, param);
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }else{
            uploadJson(context,param);
        }
    }

    private void uploadJson(Context context, PMSignParam param) {
        RequestBusiness.getInstance().toSubscribe(RequestBusiness.getInstance().getAPI().pmSign(param),
                new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // hasView covers the case where the activity detached while the request was in
                // flight.
                if (hasView()){
                    getView().signResult();
                }
            }

            @Override
            public void onError(int code, Throwable ex) {
                // Errors are left to the base subscriber; the view is not notified, so the screen
                // stays open for another try.
                super.onError(code, ex);
            }
        },context));
    }
}
