/*
 * Shows the process-history tab as a list built from flowProgress in the workflow info stored
 * under "process_info". FlowChartFragment reads the same key, so both tabs can be given one
 * WorkFlowInfoBean argument. initView attaches a ProcessInfoAdapter to the bound list; no data is
 * requested and no presenter is used.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;
import com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter.ProcessInfoAdapter;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.base.BasePresenter;

public class ProcessInfoFragment extends BaseFragment {
    @BindView(R.id.rev_process)
    RecyclerEmptyView revProcess;
    Unbinder unbinder;
    private ApproveDetailEntity.WorkFlowInfoBean infoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_process_info;
    }

    @Override
    protected void initView() {
        infoBean = (ApproveDetailEntity.WorkFlowInfoBean) getArguments().getSerializable("process_info");
        // With no workflow info, the list gets no adapter and stays empty; flowProgress itself is
        // passed on as it is, without an emptiness check.
        if (infoBean != null){
            revProcess.setAdapter(new ProcessInfoAdapter(getContext(), infoBean.flowProgress));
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
        // Releases the binding made in onCreateView; the binder throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
