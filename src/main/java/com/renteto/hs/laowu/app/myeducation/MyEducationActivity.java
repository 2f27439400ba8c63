/*
 * Paged list of the user's safety-education records. initView gives the RefreshListView an empty
 * MyEducationAdapter and routes pull-to-refresh and load-more to requestData, and execute loads
 * the first page. MyEducationPresenter advances the shared pageParam and answers through
 * requestDataResult, which either hands the rows to the list (replacing or appending by the
 * isRefresh flag) or shows the empty view. Network failures go to the inherited dealNetError.
 */
package com.renteto.hs.laowu.app.myeducation;

import android.content.Intent;

import butterknife.BindView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.base.PageParam;

public class MyEducationActivity extends BaseActivity<MyEducationPresenter> implements IMyEducationView {
    @BindView(R.id.rl_education)
    RefreshListView rlEducation;

    /**
     * Shared with the presenter on every request so the page counter survives between calls: page
     * 1 on load, then the next page on each load-more.
     */
    private PageParam pageParam = new PageParam();

    @Override
    protected MyEducationPresenter createPresenter() {
        return new MyEducationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_education;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("安全教育");

        // The adapter starts with a null list and is filled through setList. Item clicks do
        // nothing.
        rlEducation.setOnRefreshListenner(new MyEducationAdapter(this, null), new RefreshListView.OnRefreshListViewListenner<MyEducationEntity.ListBean>() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            @Override
            public void onLoadMore() {
                requestData(false);
            }

            @Override
            public void onItemClick(int position, MyEducationEntity.ListBean bean) {

            }
        });
    }


    private void requestData(boolean isRefresh) {
        // true resets to page 1; false advances to the next page.
        getPresenter().requestData(this, isRefresh, pageParam);
    }

    @Override
    protected void execute() {
        // The first load counts as a refresh and starts from page 1.
        getPresenter().requestData(this, true, pageParam);
    }

    @Override
    public void requestDataResult(boolean isRefresh, MyEducationEntity result) {
        // A null result and an empty list both show the empty view, on load-more too; only a
        // non-empty list is passed to setList.
        if (result != null){
            if (ListUtils.isNotEmpty(result.list)){
                rlEducation.setList(isRefresh,result.list);
            }else {
                rlEducation.showEmptyView(true);
            }
        }else {
            rlEducation.showEmptyView(true);
        }
    }
}
