package com.renteto.hs.laowu.common.model;

/**
 * EventBus消息的Tag
 */
public interface EventBusTag {
    /**
     * Used as EventMessage.code; keep values unique so subscribers can tell events apart.
     */
    int DOWNLOAD_APK_FINISH = 10001;//apk下载结束
    int CHANGE_PROJECT = 10002;//切换项目
    int WEBVIEW_SET_TITLE = 10003;//设置WEBVIEW title
    int REFRESH_USER_INFO = 10004;//刷新个人信息
    int CLEAR_CACHE = 10005;//清除缓存页面信息
    int APPROVAL_FILTER = 10006;//审核顶部导航栏更新到页面3个缓存中
    int APPROVAL_REFRESH = 10007;//审核页面全部刷新
    int SIGN_REFRESH = 10008;//签到页面刷新请求
}
