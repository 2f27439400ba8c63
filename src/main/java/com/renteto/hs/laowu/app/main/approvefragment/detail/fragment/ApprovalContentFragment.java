/*
 * Shows the content tab of an approval detail from an ApproveDetailEntity passed in the fragment
 * arguments under "content_info". onCreateView binds the views with ButterKnife. initView fills
 * the title, a status label coloured by status code, and two DetailCardViews built from the
 * entity's applyInfo and executeInfo lists. onDestroyView releases the bindings. Nothing is
 * fetched over the network: requestData is empty and no presenter is created.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;
import com.renteto.hs.laowu.app.main.approvefragment.list.ApproveEnum;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.common.model.bean.FileGroupBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardItemBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

/**
 * 审批内容
 */

public class ApprovalContentFragment extends BaseFragment {
    @BindView(R.id.dcv_content)
    DetailCardView dcvContent;
    @BindView(R.id.dcv_execute)
    DetailCardView dcvExecute;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_execute)
    LinearLayout llExecute;
    /**
     * Set once in initView from the arguments; when it is null, every bound view keeps its layout
     * defaults.
     */
    private ApproveDetailEntity entity;
    /**
     * Created in onCreateView and released in onDestroyView; the binder allows one unbind per
     * bind, since a second unbind on the same binder throws.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_content;
    }

    @Override
    protected void initView() {
        // The key must match the one the caller used when building the arguments; otherwise entity
        // is null and nothing is filled in.
        entity = (ApproveDetailEntity) getArguments().getSerializable("content_info");
        if (entity != null) {
            tvTitle.setText(StringUtils.nullToBar(entity.title));
            tvStatus.setText(StringUtils.nullToBar(entity.approvalStatusCodeName));
            // Colours the label by status code: SPZ or DZX blue, SPJJ or ZZTH red, ZZTG green, YZF
            // black; any other code leaves the colour set in the layout.
            if (entity.approvalStatusCode == ApproveEnum.SPZ.getCode() || entity.approvalStatusCode == ApproveEnum.DZX.getCode()) {
                tvStatus.setTextColor(getResources().getColor(R.color.blue));
            } else if (entity.approvalStatusCode == ApproveEnum.SPJJ.getCode() || entity.approvalStatusCode == ApproveEnum.ZZTH.getCode()) {
                tvStatus.setTextColor(getResources().getColor(R.color.red));
            } else if (entity.approvalStatusCode == ApproveEnum.ZZTG.getCode()) {
                tvStatus.setTextColor(getResources().getColor(R.color.green));
            } else if (entity.approvalStatusCode == ApproveEnum.YZF.getCode()) {
                tvStatus.setTextColor(getResources().getColor(R.color.black));
            }

            // Each applyInfo item becomes at most one card row, chosen by its type: 1 is a
            // name/value text row, 2 is an image row titled 相关图片 carrying imageList, and 4 is an
            // attachment group titled 相关附件 carrying attachList. Items of any other type add no
            // row, so a list with types 1, 3 and 4 gives two rows.
            DetailCardBean bean = new DetailCardBean();
            for (int i = 0; i < entity.applyInfo.size(); i++) {
                if (entity.applyInfo.get(i).type == 1) {
                    bean.dataList.add(new DetailCardItemBean(entity.applyInfo.get(i).name, entity.applyInfo.get(i).value));
                } else if (entity.applyInfo.get(i).type == 2) {
                    bean.dataList.add(new DetailCardItemBean("相关图片", entity.applyInfo.get(i).imageList));
                } else if (entity.applyInfo.get(i).type == 4) {
                    FileGroupBean groupBean = new FileGroupBean();
                    groupBean.attachGroupName = "相关附件";
                    groupBean.attachList = entity.applyInfo.get(i).attachList;
                    bean.dataList.add(new DetailCardItemBean(groupBean));
                }
            }
            dcvContent.setData(bean);

            // The execution section is shown only when executeInfo has entries, and it is built
            // with the same type rules as the content card; otherwise the whole llExecute block is
            // hidden rather than showing an empty card.
            if (ListUtils.isNotEmpty(entity.executeInfo)) {
                DetailCardBean executeBean = new DetailCardBean();
                for (int i = 0; i < entity.executeInfo.size(); i++) {
                    if (entity.executeInfo.get(i).type == 1) {
                        executeBean.dataList.add(new DetailCardItemBean(entity.executeInfo.get(i).name, entity.executeInfo.get(i).value));
                    } else if (entity.executeInfo.get(i).type == 2) {
                        executeBean.dataList.add(new DetailCardItemBean("相关图片", entity.executeInfo.get(i).imageList));
                    } else if (entity.executeInfo.get(i).type == 4) {
                        FileGroupBean groupBean = new FileGroupBean();
                        groupBean.attachGroupName = "相关附件";
                        groupBean.attachList = entity.executeInfo.get(i).attachList;
                        executeBean.dataList.add(new DetailCardItemBean(groupBean));
                    }
                }
                dcvExecute.setData(executeBean);
            } else {
                llExecute.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty because all displayed data arrives through the arguments.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base view is created gives initView the view fields it reads;
        // those fields must be bound before it runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is destroyed.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the fragment works from its arguments alone.
        return null;
    }
}
