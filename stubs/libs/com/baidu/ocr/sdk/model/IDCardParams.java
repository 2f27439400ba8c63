// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardParams: the photo of an ID card
// side to recognise.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /** ID_CARD_SIDE_FRONT or ID_CARD_SIDE_BACK. */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    /** A turned card is read either way: tesseract finds the direction of the lines itself. */
    public void setDetectDirection(boolean detectDirection) {
    }

    /** JPEG quality for sending the photo to the service; the local recogniser reads the file as it is. */
    public void setImageQuality(int imageQuality) {
    }
}
