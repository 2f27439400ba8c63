/*
 * Request body with the old and new password. ModifyPwdActivity builds one per submit, after its
 * input checks pass.
 */
package com.renteto.hs.laowu.app.mysettings.modifypwd;

/**
 * 修改密码参数（三种角色共用）
 */
public class ModifyParam {

    /**
     * oldPassword : 原密码
     */
    public String oldPassword;

    /**
     * newPassword : 新密码
     */
    public String newPassword;

    public ModifyParam(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
