/*
 * Lazily created singleton that opens a ZXing-based capture screen once camera permission is
 * granted, then checks the scanned text. startScan launches CaptureActivity for a result, and the
 * caller hands the returned Intent to parseScanInfo. parseScanInfo accepts only text of the form
 * "<state>.<value>" whose prefix matches the expected state. Every rejected scan shows the same
 * toast and yields an empty string.
 */
package com.renteto.hs.laowu.common.controler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cg.baseproject.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScanMgr {
    private static ScanMgr mgr;

    private ScanMgr() {
    }

    public synchronized static ScanMgr getInstance() {
        if (mgr == null) {
            mgr = new ScanMgr();
        }
        return mgr;
    }

    /**
     * Request code used by the one-argument startScan.
     */
    public static final int REQUEST_CODE_SCAN = 600;

    /**
     * Int values that can be passed as resultState; parseScanInfo compares them in decimal form
     * with the text before the dot.
     */
    public interface ScanResultState {
        int Test = -1;
        int Group = 1040631;
    }

    public void startScan(FragmentActivity activity) {
        startScan(REQUEST_CODE_SCAN,activity);
    }

    public void startScan(int activityCode, FragmentActivity activity) {
        // If the camera permission is denied, a toast is shown instead of the scanner.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean permission) {
                        if (permission) {
                            Intent intent = new Intent(activity, CaptureActivity.class);

                            /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册， 是否播放提示音  震动   能否缩放  显示闪光灯*/
                            ZxingConfig config = new ZxingConfig();
                            config.setPlayBeep(true);//是否播放扫描声音 默认为true
                            config.setShake(true);//是否震动  默认为true
                            config.setDecodeBarCode(true);//是否扫描条形码 默认为true
                            config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色 默认为白色
                            config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色 默认无色
                            config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色 默认白色
                            config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中显示
                            // The config travels to CaptureActivity as the "zxingConfig" extra.
                            intent.putExtra("zxingConfig", config);
                            activity.startActivityForResult(intent, activityCode);
                        } else {
                            ToastUtils.showShort("权限拒绝，无法使用手机摄像头扫码~");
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

    /**
     * Returns the whole scanned text, prefix included, or an empty string on any failure. The
     * context parameter is not read.
     */
    public String parseScanInfo(Context context, int resultState, Intent data) {
        if (data == null) {
            ToastUtils.showShort("请扫描正确的二维码~");
        } else {
            // The scanner puts its decoded text in the "codedContent" extra.
            String resultStr = data.getStringExtra("codedContent");
            if (StringUtils.isEmpty(resultStr)) {
                ToastUtils.showShort("请扫描正确的二维码~");
            } else {
                // Any text containing "http" is rejected before splitting.
                if (StringUtils.nullToEmpty(resultStr).indexOf("http")>-1){
                    ToastUtils.showShort("请扫描正确的二维码~");
                }else {
                    // split drops trailing empty parts, so "1040631." yields one part and is
                    // rejected, while "1040631.88" yields two.
                    String[] str = resultStr.split("\\.");
                    if (str != null && str.length == 2) {
                        // With resultState 1040631, "1040631.88" is returned while "-1.88" is
                        // rejected, because the prefix must match the decimal form of the state
                        // exactly.
                        if (StringUtils.equalsStr(str[0], String.valueOf(resultState))) {
                            return resultStr;
                        } else {
                            ToastUtils.showShort("请扫描正确的二维码~");
                        }
                    } else {
                        ToastUtils.showShort("请扫描正确的二维码~");
                    }
                }
            }
        }
        return "";
    }

}
