/*
 * Lets the user appeal the attendance of the date passed in the launching Intent. getData reports
 * false when that date is missing. execute asks the presenter for the appeal types, which come
 * back through requestAppealTypeResult and fill typeList. Picking a type in the bottom sheet
 * stores its code in param. Submit checks the type and the reason before handing param to the
 * presenter, whose answer arrives in submitSucess.
 */
package com.renteto.hs.laowu.app.attendanceappeal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.IntentCode;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤申诉：对首页选中日期的考勤提出申诉（选择申诉类型、填写理由后提交），提交成功后关闭页面
 */
public class AttendanceAppealActivity extends BaseActivity<AttendanceAppealPresenter> implements IAttendanceAppealView {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    //申诉日期 yyyy-MM-dd
    private String appealDate;
    /**
     * The sheet is built from this list, so an item's position in the sheet is its index here.
     * onItemClick relies on that to look up the chosen code.
     */
    private List<TieBean> typeList = new ArrayList<>();
    private AppealParam param = new AppealParam();
    /**
     * param.appealTypeCode is an int that starts at 0. This flag, not the code, tells whether a
     * type has been picked.
     */
    private boolean isTypeChosen = false;

    @Override
    protected AttendanceAppealPresenter createPresenter() {
        return new AttendanceAppealPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        appealDate = intent.getStringExtra(IntentCode.ATTENDANCE_APPEAL);
        // An absent or empty extra yields false.
        return StringUtils.isNotEmpty(appealDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_appeal;
    }

    @Override
    protected void initView() {
        setTitleString("考勤申诉");
        tvDate.setText(appealDate);
    }

    @Override
    protected void execute() {
        getPresenter().requestAppealType(this);
    }

    @Override
    public void requestAppealTypeResult(AppealEntity entity) {
        // Cleared first, so a repeated response replaces the choices instead of doubling them. A
        // null entity or an empty list leaves the list empty, and tapping the type field then only
        // shows a toast.
        typeList.clear();
        if (entity != null && ListUtils.isNotEmpty(entity.list)) {
            for (int i = 0; i < entity.list.size(); i++) {
                typeList.add(new TieBean(entity.list.get(i).name, entity.list.get(i).value));
            }
        }
    }

    @OnClick({R.id.tv_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                if (ListUtils.isEmpty(typeList)) {
                    ToastUtils.showShort("暂无申诉类型");
                    return;
                }
                DialogUIUtils.showMdBottomSheet(this, true, "申诉类型", typeList, typeList.size(), true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        tvType.setText(text);
                        // The position indexes typeList, the same list given to the sheet, so it
                        // maps straight to the code sent later.
                        param.appealTypeCode = typeList.get(position).getId();
                        isTypeChosen = true;
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
                break;
            case R.id.tv_submit:
                // Trimmed, so a reason made only of spaces counts as empty.
                String reason = etReason.getText().toString().trim();
                if (!isTypeChosen) {
                    ToastUtils.showShort("请选择申诉类型");
                    return;
                }
                if (StringUtils.isEmpty(reason)) {
                    ToastUtils.showShort("请填写申诉理由");
                    return;
                }
                // The date and reason are copied in only at submit time. The type code was already
                // set when the type was chosen.
                param.recordAttendanceDate = appealDate;
                param.appealReason = reason;
                getPresenter().appeal(this, param);
                break;
        }
    }

    @Override
    public void submitSucess(boolean flag, String msg) {
        ToastUtils.showShort(msg);
        // On failure the page stays open with the input intact, so the user can submit again.
        if (flag) {
            finish();
        }
    }
}
