/*
 * Lazily created singleton that asks for runtime permissions through RxPermissions and reports
 * each outcome to a listener. Every requested permission gets its own callback. It is accept when
 * granted, refuse when denied but still askable, and refuseAndNotNotify when the user ticked
 * "never ask again".
 */
package com.renteto.hs.laowu.common.controler;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsMgr {
    private static PermissionsMgr mgr;


    private PermissionsMgr() {
    }

    public synchronized static PermissionsMgr getInstance() {
        if (mgr == null) {
            mgr = new PermissionsMgr();
        }
        return mgr;
    }


    /**
     * Only refuse must be implemented; the other two callbacks do nothing unless overridden.
     */
    public static abstract class OnPermissionsListener {
        public abstract void refuse();

        public void refuseAndNotNotify() {

        }

        public void accept(Permission permission) {

        }
    }


    public void requestPermissions(FragmentActivity activity, OnPermissionsListener listener, String... permissions) {
        // requestEach emits one result per permission, so asking for three permissions can fire
        // three callbacks. With a null listener the results are dropped.
        new RxPermissions(activity)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (listener != null)
                                listener.accept(permission);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            if (listener != null)
                                listener.refuse();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            if (listener != null)
                                listener.refuseAndNotNotify();
                        }
                    }
                });
    }
}
