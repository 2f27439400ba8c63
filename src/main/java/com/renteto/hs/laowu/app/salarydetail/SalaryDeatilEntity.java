package com.renteto.hs.laowu.app.salarydetail;

/**
 * <pre>
 * desc:工资详情数据
 * </pre>
 */

public class SalaryDeatilEntity {

	/**
	 * haveNot	
	 * 是否有工资	0:无
	 */
	public int haveNot;
	/** sourceTypeCode	
	 * 数据来源编码
	 * 系统生成【1081503】；导入【1081502】
	 */
	public int sourceTypeCode;
	/**
	 * 	projectName	
	 * 	项目名称
	 */
	public String projectName;
	/**
	 * contractorName	
	 * 劳务公司
	 */
	public String contractorName;
	/**
	 * groupName	
	 * 班组
	 */
	public String groupName;
	/**
	 * bankName	
	 * 开户行
	 */
	public String bankName;
	/**
	 * bankCardNo	
	 * 工资卡号
	 */
	public String bankCardNo;
	/**
	 * 	professionName	
	 * 	工种
	 */
	public String professionName;
	/**
	 * giveUnitName	
	 * 发放单位
	 */
	public String giveUnitName;
	/**
	 * daySalarySum	
	 * 预支工资
	 */
	public double daySalarySum;
	/**
	 * settlementSalarySum	
	 * 结算工资
	 */
	public double settlementSalarySum;
	/**
	 * reissueSalarySum	
	 * 补发工资
	 */
	public double reissueSalarySum;
	/**
	 * paidSalarySum	
	 * 实发工资
	 */
	public double paidSalarySum;
	
	/**
	 * 	amdAttendanceDayFull	
	 * 	满勤天数
	 */
	public double amdAttendanceDayFull;
	/**
	 * amdAttendanceDay	
	 * 出勤(天)
	 */
	public double amdAttendanceDay;
	/**
	 * remark	
	 * 备注
	 */
	public String remark;
	
}
