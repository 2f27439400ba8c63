package com.renteto.hs.laowu.app.salarydetail;

/**
 * <pre>
 * desc:工资详情参数
 * </pre>
 */
public class SalaryDeatilParam {

	/**
	 * 	salaryMonth	
	 * 	工资月份，年与月以"-"连接
	 */
	public String salaryMonth;
}
