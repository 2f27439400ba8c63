package com.renteto.hs.laowu.app.personinfo.fragment;

/**
 * Request body for applyPersonInfo. Unset int codes go out as 0 and unset strings as null.
 */
public class PresonInfoParam {
	/**
	 * 	empSexCode	
	 * 	性别编码
	 */
	public int empSexCode;
	
	/**
	 * 	certNationCode	
	 * 	民族编码
	 */
	public int certNationCode;
	
	/**
	 * empOrigo	籍贯
	 */
	public String empOrigo;
	
	/**empOrigoAddress
	 * 籍贯地址
	 */
	public String empOrigoAddress;
	
	/**
	 * certBirthday	
	 * 出生日期
	 */
	public String certBirthday;
	
	/**
	 * empEducationCode	
	 * 文化程度编码
	 */
	public int empEducationCode;
	
	/**
	 * empPoliticsCode	
	 * 政治面貌编码
	 */
	public int empPoliticsCode;
	
	/**
	 * contactName	
	 * 紧急联系人
	 */
	public String contactName;
	
	/**
	 * contactMobile	
	 * 紧急联系人电话
	 */
	public String contactMobile;
}
