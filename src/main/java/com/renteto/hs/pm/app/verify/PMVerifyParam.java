package com.renteto.hs.pm.app.verify;

import java.io.Serializable;

public class PMVerifyParam implements Serializable {
    public String certName;// 姓名
    public String certSex;// 性別
    public String certNo;//身份证号码
    public String certAddress;// 现居住地址
    public String certNation;// 民族
    public String certIconPhotoUrl;// 身份证图片
    public String certEmblemPhotoUrl;//身份证国微面
    public String certBeginDate;//生效日期 yyyy-mm-dd
    public String certEndDate;// 失效日期 yyyy-mm-dd
    public String certSignUnit;// 签发机关名称
    public String certBirthday;//生日 yyyy-mm-dd
    public String certHoldPhotoUrl;//手持证件照
    public String eecFacePhotoUrl;//人脸照

    public boolean highAuth;// 高级认证通过标识
}
