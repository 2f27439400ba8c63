package com.renteto.hs.pm.app.changeproject;

import com.cg.baseproject.base.BaseView;
import com.cg.baseproject.model.UserInfo;

public interface IMyProjectView  extends BaseView {
    /**
     * When isSucess is false, project is null. When it is true, project is the chosen project.
     */
    void submitSucess(boolean isSucess,String msg, UserInfo.ManagerProjectListVosBean project);
}
