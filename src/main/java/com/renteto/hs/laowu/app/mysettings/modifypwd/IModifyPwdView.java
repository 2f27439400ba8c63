/*
 * The single callback for reporting a password change's outcome and message.
 */
package com.renteto.hs.laowu.app.mysettings.modifypwd;

import com.cg.baseproject.base.BaseView;

/**
 * 修改密码页面
 */
public interface IModifyPwdView extends BaseView {

    void submitSucess(boolean flag, String msg);
}
