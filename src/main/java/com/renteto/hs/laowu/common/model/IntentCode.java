/*
 * Keys for Intent extras shared between screens, as public string constants, some grouped in
 * nested interfaces by feature. A sender and a receiver must use the same constant for a value to
 * pass between them. Two extras put under the same key string in one Intent overwrite each other,
 * so each string should stay distinct from the others.
 */
package com.renteto.hs.laowu.common.model;

public class IntentCode {
    //==================webview================================
    public static final String WEBVIEW_TITLE = "webview_title";//webview title
    /**
     * Keys for a web view screen: the URL here, the title above and the page type below.
     */
    public static final String WEBVIEW_URL = "webview_url";
    //1 普通页面 2 考勤页面
    public static final String WEBVIEW_TYPE = "webview_type";
    //==================审核参数code ===============================================
    public interface APPROVE {
        /**
         * Approval keys: process info, content info, the appeal detail fragment, the top filter
         * data and the button mode.
         */
        String PROCESS_INFO = "process_info";
        String CONTENT_INFO = "content_info";
        String FRAGMENT_APPEAL_DETAIL = "fragment_appeal_detail";
        String FILTER_DATA = "filter_data";//顶部过滤
        String SHOW_BUTTON = "show_button";//0 审核  1 撤回
    }

    //==================个人信息相关参数code ===============================================
    public interface PRESON_INFO{
        /**
         * Keys for personal data extras: ID card info, personal info and bank card info.
         */
        String IDCARD_INFO = "idcard_info";
        String PRESON_INFO = "preson_info";
        String BANKCARD_INFO = "bankcard_info";
    }

    //=====================实名认证相关=====================================================
    public interface VERIFY{
        String VERIFY_DATA = "verify_data";
        String IDCARD_DATA = "idcard_data";
    }

    //=====================工资明细=====================================================
    public interface SALARYDETAIL{
        String SALARY_YEAR = "salary_year";
        String SALARY_MOUNTH = "salary_mounth";
    }

    //=====================出入场=====================================================
    public static final String INANDOUT_DATA = "inandout_data";

    //=====================考勤参数=====================================================
    public static final String PM_SIGNINFO = "pm_signinfo";

    //=====================考勤申诉参数=====================================================
    public static final String ATTENDANCE_APPEAL = "attendance_appeal";
    //=================================================================================
    public static final String Service_Code = "service_code";
    public static final String USER_ID = "user_id";
    /**
     * Keys for the scan-to-group flow: a group serial number and a scan flag.
     */
    public interface SCANTOGROUP{
        String GROUP_SERIAL_NUMBER = "group_serial_number";
        String IS_SCAN = "is_scan";
    }
    /**
     * Only the string value travels in the Intent, so renaming a constant leaves behaviour
     * unchanged, while a change to its string must be made for sender and receiver alike.
     */
    public static final String IS_PIC = "is_pic";
    public static final String IS_ABLUM = "is_ablum";
}
