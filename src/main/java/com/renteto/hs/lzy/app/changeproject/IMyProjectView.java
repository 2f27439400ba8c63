/*
 * Contract for the screen that receives the fetched organ and project list.
 */
package com.renteto.hs.lzy.app.changeproject;

import com.cg.baseproject.base.BaseView;

public interface IMyProjectView extends BaseView {

    void requestProjectResult(LzyProejctEntity result);
}
