/*
 * Callbacks the presenter uses to deliver headcounts and group list data to the education list
 * screen.
 */
package com.renteto.hs.lzy.app.educationlist;

import com.cg.baseproject.base.BaseView;

public interface IEducationListView extends BaseView {
    void requestPeopleResult(ELPeopleEntity result);

    void requestListResult(ELDataEntity result);
}
