/*
 * Approval form: the user types a note and taps agree or disagree, which fills one ApproveParam
 * and hands it to ApprovePresenter.submitApproval. The presenter calls back submitSucess, which
 * shows the message. On success it also posts APPROVAL_REFRESH and closes the form. The param is
 * built once in getData with the combinationId from the launching Intent. Each tap overwrites its
 * note and type code before submitting.
 */
package com.renteto.hs.laowu.app.main.approvefragment.approve;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CountEditView;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ApproveActivity extends BaseActivity<ApprovePresenter> implements IApproveView {

    @BindView(R.id.cev_approveNote)
    CountEditView cevApproveNote;
    @BindView(R.id.rev_attach)
    RecyclerEmptyView revAttach;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    private ApproveParam param;
    private String combinationId;


    @Override
    protected ApprovePresenter createPresenter() {
        return new ApprovePresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        combinationId = getIntent().getStringExtra("fragment_appeal_detail");
        param = new ApproveParam();
        // With a missing or empty id, param.combinationId stays null and is still submitted.
        if(StringUtils.isNotEmpty(combinationId)){
            param.combinationId = combinationId;
        }
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("审批");
    }

    @Override
    protected void execute() {

    }

    @Override
    public void submitSucess(boolean flag, String msg) {
        ToastUtils.showShort(msg);
        // Only a successful submit closes this page and, through event APPROVAL_REFRESH, the detail
        // page.
        // After a failure the user can submit again.
        if(flag){
            // 通知详情页审批已提交
            EventBus.getDefault().post(new EventMessage(EventBusTag.APPROVAL_REFRESH));
            ApproveActivity.this.finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onViewClicked(View view) {
        // The note is read at tap time, so edits made after a failed submit are sent on the retry.
        param.approvalNotes = cevApproveNote.getText();
        switch (view.getId()) {
            case R.id.tv_disagree://不同意
                param.approvalTypeCode = 1106515;
                break;
            case R.id.tv_agree://同意
                param.approvalTypeCode = 1106514;
                break;
            // Only tv_disagree and tv_agree are bound to this method, so this branch is not
            // reached. It would leave the previous type code in place (0 before any tap).
            default:
                break;
        }
        getPresenter().submitApproval(ApproveActivity.this,param);

    }
}
