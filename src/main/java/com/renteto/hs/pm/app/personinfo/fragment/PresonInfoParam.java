/*
 * Holds personal details as public fields: contact and origin text, plus integer codes for
 * education, politics, sex and nation.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

public class PresonInfoParam {
    public  String certBirthday;//生日
    public  String contactMobile;
    public  String contactName;
    public  String empOrigo;
    public  String empOrigoAddress;
    public  int empEducationCode;//学历
    public  int empPoliticsCode;//政治面貌
    public  int empSexCode;//性别
    public  int certNationCode;//民族



}
