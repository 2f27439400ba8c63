/*
 * Shows the flow chart tab: a chart image loaded with Glide from the workflow info passed under
 * "process_info", and below it a list of flow nodes. Views are bound in onCreateView and released
 * in onDestroyView. initView does all the work, hiding the node block when there is no workflow
 * info or when there are no nodes.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter.FlowChartAdapter;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.base.BasePresenter;

public class FlowChartFragment extends BaseFragment {
    @BindView(R.id.iv_flowChart)
    ImageView ivFlowChart;
    @BindView(R.id.rev_content)
    RecyclerEmptyView revContent;
    @BindView(R.id.ll_node)
    LinearLayout llNode;
    Unbinder unbinder;
    /**
     * Read from the arguments in initView; when it is null, neither the image nor the node list is
     * loaded.
     */
    private ApproveDetailEntity.WorkFlowInfoBean infoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_chart;
    }

    @Override
    protected void initView() {
        infoBean = (ApproveDetailEntity.WorkFlowInfoBean) getArguments().getSerializable("process_info");
        // Without workflow info there is no chart and no node to show.
        if (infoBean == null) {
            llNode.setVisibility(View.GONE);
            return;
        }
        RequestOptions options = new RequestOptions();
        // Memory and disk caching are both turned off, so the chart image is fetched again each
        // time rather than reused from an earlier load.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(StringUtils.nullToEmpty(infoBean.flowImageHttpUrl)).apply(options).into(ivFlowChart);

        // The chart image is still loaded when there are no nodes; only the node block llNode is
        // hidden.
        if (ListUtils.isEmpty(infoBean.flowNodes)) {
            llNode.setVisibility(View.GONE);
        } else {
            // The adapter is set only for a non-empty node list, so an empty list never reaches
            // FlowChartAdapter.
            revContent.setAdapter(new FlowChartAdapter(getContext(), infoBean.flowNodes));
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind on the same binder would throw.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
