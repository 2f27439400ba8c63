/*
 * Serializable holder for four identity photo paths: card front, card back, hand-held photo and
 * face photo.
 */
package com.renteto.hs.laowu.app.verify.idcard;

import java.io.Serializable;

/**
 * Desc: 实名身份认证证件参数
 */
public class IDCardParam implements Serializable
{

    public String certIconPhotoUrl;
    public String certEmblemPhotoUrl;
    public String certHoldPhotoUrl;
    public String eecFacePhotoUrl;
}
