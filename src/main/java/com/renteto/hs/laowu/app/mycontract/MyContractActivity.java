/*
 * Paged list of the user's labour contracts. initView gives the RefreshListView an empty
 * MyContractAdapter and routes pull-to-refresh and load-more to requestData, and execute loads the
 * first page. The presenter advances the shared pageParam and answers through requestDataResult,
 * which either hands the rows to the list (replacing or appending by the isRefresh flag) or shows
 * the empty view. Network failures go to the inherited dealNetError.
 */
package com.renteto.hs.laowu.app.mycontract;

import android.content.Intent;

import butterknife.BindView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.base.PageParam;

public class MyContractActivity extends BaseActivity<MyContractPresenter> implements IMyContractView {
    @BindView(R.id.rl_contract)
    RefreshListView rlContract;

    /**
     * One PageParam lives for the activity's life and is handed to the presenter on every request,
     * so the presenter's page counter persists between calls: first load page 1, each load-more
     * the next page.
     */
    private PageParam pageParam = new PageParam();

    @Override
    protected MyContractPresenter createPresenter() {
        return new MyContractPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("劳务合同");

        // The adapter starts with a null list; rows arrive later through setList. Item clicks are
        // ignored.
        rlContract.setOnRefreshListenner(new MyContractAdapter(this, null), new RefreshListView.OnRefreshListViewListenner<MyContractEntity.ListBean>() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            @Override
            public void onLoadMore() {
                requestData(false);
            }

            @Override
            public void onItemClick(int position, MyContractEntity.ListBean bean) {

            }
        });
    }


    private void requestData(boolean isRefresh) {
        // The flag chooses between resetting to page 1 and advancing one page.
        getPresenter().requestData(this, isRefresh, pageParam);
    }

    @Override
    protected void execute() {
        // The initial load is a refresh, so pageParam starts at page 1.
        getPresenter().requestData(this, true, pageParam);
    }

    @Override
    public void requestDataResult(boolean isRefresh, MyContractEntity result) {
        // A null result or an empty list shows the empty view, and this happens on load-more as
        // well as refresh; only a non-empty list reaches setList.
        if (result != null){
            if (ListUtils.isNotEmpty(result.list)){
                rlContract.setList(isRefresh,result.list);
            }else {
                rlContract.showEmptyView(true);
            }
        }else {
            rlContract.showEmptyView(true);
        }
    }
}
