/*
 * String constants that name tracked events, some grouped in nested interfaces whose values share
 * a prefix such as EG: or 进度计划:.
 */
package com.renteto.hs.laowu.common.model;

/**
 * 事件标签
 */
public class EventTagBean {

    public static final String UPDATA_APP="更新应用";   //版本更新
    public static final String Login="登录"; //登录
    public static final String outLogin="退出登录";   //退出登录
    public static final String Change_Project="本地项目切换";    //本地项目切换
    public static final String Click_Service="点击应用服务"; //点击应用服务

    /**
     * Fields of an interface are implicitly public static final, so these are constants too.
     */
    public interface EG{
        String APPLY="EG:申请验收";
        String AUDIT="EG:审核验收";
        String UPDATA="EG:更新数据";

    }
    //进度计划
    public interface PLAN {
        String AUDIT="进度计划:审核";
        String REPORT="进度计划:汇报";
    }
    //现场检查
    public interface SC{
        String UPDATA="现场检查:更新";
        String OPERATE="现场检查:问题详情点击操作";
    }

}
