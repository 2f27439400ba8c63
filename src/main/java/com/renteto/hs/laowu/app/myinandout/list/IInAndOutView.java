/*
 * View callback for the entry/exit list: the presenter hands each fetched page, with its refresh
 * flag, to requestDataResult.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import com.cg.baseproject.base.BaseView;

public interface IInAndOutView extends BaseView {
    void requestDataResult(boolean isRefresh, InAndOutEntity inAndOutEntity);
}
