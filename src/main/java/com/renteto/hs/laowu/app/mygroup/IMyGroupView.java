/*
 * Callbacks the presenter uses to hand group data and join outcomes back to the screen.
 */
package com.renteto.hs.laowu.app.mygroup;

import com.cg.baseproject.base.BaseView;

public interface IMyGroupView extends BaseView {
    void requestDataResult(GroupEntity entity);

    void submitSucess(boolean result, String msg);
}
