package com.renteto.hs.laowu.app.verify;

/**
 * Verification data as received. Unlike VerifyParam it is not Serializable, so it can't go into an
 * Intent extra as it is.
 */
public class VerifyEntity {
    /*用户信息认证类型
    0-->未认证
    1-->银行卡认证 */
    public int type;
    public String cardPictureUrl; // 银行卡正面照片
    public String bankName; // 开户银行名称
    public String cardBranchName; // 开户支行名称
    public String cardBranchArea; // 开户支行地区
    public String cardNo; // 银行卡号码
    public String openBranchNo;//开户支行号


    public String certIconPhotoUrl; // 证件头像照片URL
    public String certEmblemPhotoUrl; // 证件国徽照片URL
    public String certHoldPhotoUrl; // 手持证件照片URL
    public String eecFacePhotoUrl;  // 电子信息采编身份证照片URL

    public String certName; // 姓名
    public String certSex; // 性别
    public String certSexCode; // 性别标识 1:男 2:女
    public String certNation; // 民族
    public String certNationCode; // 民族标识
    public String certBirthday; // 出生日期
    public String certAddress; // 住址
    public String certNo; // 证件号
    public String certSignUnit; // 签发机关
    public String certBeginDate; // 证件开始时间
    public String certEndDate; // 证件结束时间
}
