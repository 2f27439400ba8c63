// Stand-in for the yzq zxing library's com.yzq.zxinglibrary.bean.ZxingConfig: the settings that
// CaptureActivity takes in its "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;

    /** Beep when a code is read. */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    /** Vibrate when a code is read. */
    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isShake() {
        return shake;
    }

    /** Read bar codes as well as QR codes. */
    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    // The colours and the full-screen switch are for the live camera scan frame; the stand-in
    // CaptureActivity reads a picked picture and draws no frame, so they change nothing.
    public void setReactColor(int reactColor) {
    }

    public void setFrameLineColor(int frameLineColor) {
    }

    public void setScanLineColor(int scanLineColor) {
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
