/*
 * Carries the identity details and photo URLs returned for the current manager. It is Serializable
 * so PMPersonInfoActivity can pass it to IDCardFragment in a Bundle, and that fragment reads its
 * four photo URL fields.
 */
package com.renteto.hs.pm.app.personinfo;

import java.io.Serializable;

//基础信息（身份证信息）
public class PMPersonInfoEntity implements Serializable{

     public String certAddress;
     public String certBeginDate;
     public String certBirthday;
     public String certEmblemPhotoUrl;//国徽
     public String certEndDate;
     public String certHoldPhotoUrl;//手持身份证
     public String certIconPhotoUrl;//正面
     public String certName;
     public String certNation;
     public int certNationCode;
     public String certNo;
     public String certSex;
     public int certSexCode;
     public String certSignUnit;//签发机关

     public String eecFacePhotoUrl;//人脸


}
