/*
 * Shows a paged list of entry and exit records in a pull-to-refresh list and opens a record's
 * detail screen on tap. The first load, refresh and load-more all go through the presenter with
 * the shared pageParam, which the presenter resets or advances. The presenter then calls
 * requestDataResult, which either fills the list or shows the empty view.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import android.content.Intent;

import butterknife.BindView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.myinandout.IAOJumpUtils;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.base.PageParam;

public class InAndOutActivity extends BaseActivity<InAndOutPresneter> implements IInAndOutView {
    @BindView(R.id.rl_inAndOut)
    RefreshListView rlInAndOut;
    /**
     * Page cursor shared with the presenter across calls. The presenter sets pageNum to 1 on
     * refresh and adds one on load-more: the first load gives 1, two load-mores then give 3, and a
     * pull-to-refresh goes back to 1.
     */
    private PageParam pageParam = new PageParam();


    @Override
    protected InAndOutPresneter createPresenter() {
        return new InAndOutPresneter();
    }

    @Override
    protected void initView() {
        setTitleString("进退场信息");
        // The adapter starts with no data; rows arrive later through rlInAndOut.setList in
        // requestDataResult.
        rlInAndOut.setOnRefreshListenner(new InAndOutAdapter(this, null), new RefreshListView.OnRefreshListViewListenner<InAndOutEntity.ListBean>() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            @Override
            public void onLoadMore() {
                requestData(false);
            }

            @Override
            public void onItemClick(int position, InAndOutEntity.ListBean entity) {
                // The tapped row's joinLeaveId is what the detail screen receives.
                IAOJumpUtils.jumpIAODetailActity(InAndOutActivity.this,entity.joinLeaveId);
            }
        });


    }
    private void requestData(boolean isRefresh){
        getPresenter().requestData(this,isRefresh,pageParam);
    }
    @Override
    protected void execute() {
        // The initial load is a refresh, so pageNum starts at 1.
        getPresenter().requestData(this,true,pageParam);
    }

    @Override
    public void requestDataResult(boolean isRefresh, InAndOutEntity inAndOutEntity) {
        // A null response and a page with no rows are handled alike: both show the empty view,
        // whether the call was a refresh or a load-more.
        if (inAndOutEntity!=null){
            if (ListUtils.isNotEmpty(inAndOutEntity.list)){
                // isRefresh is passed through so the list can tell a first page from a following
                // one.
                rlInAndOut.setList(isRefresh,inAndOutEntity.list);
            }else {
                rlInAndOut.showEmptyView(true);
            }
        }else {
            rlInAndOut.showEmptyView(true);
        }
    }

    @Override
    protected boolean getData(Intent intent) {
        // Nothing is read from the intent.
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inandout;
    }


}
