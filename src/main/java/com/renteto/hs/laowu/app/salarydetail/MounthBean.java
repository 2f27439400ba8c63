/*
 * One month in the salary month strip: an id, a display name and a selection flag.
 */
package com.renteto.hs.laowu.app.salarydetail;

/**
 * <pre>
 *     desc   : 工资详情月份列表bean
 * </pre>
 */
public class MounthBean {
	
	public String id;
	
	public boolean isSelect;
	
	public String mouthName;
	
	public MounthBean(String id,String name){
		this.id=id;
		this.mouthName=name;
	}
}
