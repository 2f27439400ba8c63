/*
 * Callbacks for project selection: one delivers the list of available projects, the other the
 * outcome of saving a chosen project.
 */
package com.renteto.hs.laowu.app.myproject;

import com.cg.baseproject.base.BaseView;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;

public interface IMyProjectView extends BaseView {
    void requestProjectResult(MyProejctEnt myProejctEnt);

    /**
     * projectListBean is the chosen project on success and null on failure.
     */
    void submitSucess(boolean isSucess, String str, MyProejctEnt.ProjectListBean projectListBean);
}
