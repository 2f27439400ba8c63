/*
 * Holds a saved verification record as passed to requestAuthInfoResult: the card's text fields,
 * dates, sex and nation codes, and the URLs of the four photos.
 */
package com.renteto.hs.pm.app.verify;

public class PMVerifyEntity {
    public String certName;
    public String certSex;
    public String certSexCode;
    public String certNo;
    public String certAddress;
    public String certNation;
    public String certNationCode;
    public String certIconPhotoUrl;
    public String certEmblemPhotoUrl;
    public String certBeginDate;
    public String certEndDate;
    public String certSignUnit;
    public String certBirthday;
    public String certHoldPhotoUrl;
    public String eecFacePhotoUrl;
}
