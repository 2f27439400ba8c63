/*
 * Lazily created singleton that parses a push message from JSON into UMPushOrderInfo and acts on
 * its event field. A "kfOrder" event only shows a long toast when its project differs from the
 * current user's project. "materialApply" and "materialApplyCheck" are ignored, and every other
 * event opens the main activity.
 */
package com.renteto.hs.laowu.common.controler;

import android.content.Context;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.common.model.UMPushOrderInfo;
import com.renteto.hs.laowu.utils.JsonHelper;
import com.renteto.hs.laowu.utils.ToastUtils;

public class UMMgr {
    private static UMMgr mgr;

    private UMMgr() {
    }

    public synchronized static UMMgr getInstance() {
        if (mgr == null) {
            mgr = new UMMgr();
        }
        return mgr;
    }

    public void dealData(Context context, String msg){
        UMPushOrderInfo msgBean = JsonHelper.fromJson(msg, UMPushOrderInfo.class);
        if(StringUtils.equalsStr(msgBean.event,"kfOrder")){
            int nowPid = UserMgr.getInstance().getProjectId();
            if (msgBean.busProjectId!=nowPid){
                // A null message becomes an empty toast text.
                ToastUtils.showLong(StringUtils.nullToEmpty(msgBean.diffProjectMsg));
            }
        }else if (StringUtils.equalsStr(msgBean.event,"materialApply")) {

        }else if (StringUtils.equalsStr(msgBean.event,"materialApplyCheck")) {

        }else {
            MainJumpUtils.jumpToMainActivity(context);
        }
    }
}
