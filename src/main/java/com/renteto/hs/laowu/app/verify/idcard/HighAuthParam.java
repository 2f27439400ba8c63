package com.renteto.hs.laowu.app.verify.idcard;

/**
 * Desc: 公安高权限身份识别参数
 */
public class HighAuthParam
{

    public String idCardNumber;//身份证号码，必填
    /**
     * Set to "BASE64" when image holds encoded picture data, or "URL" when it holds a stored photo
     * address.
     */
    public String imageType;//图片类型
    public String name;//姓名
    public String image;//照片或照片URL，必填


}
