/*
 * Screen for choosing approval-list filters: a date range and a set of approval types. It starts
 * from any FilterData passed in the intent and fetches the type choices through FilterPresenter.
 * On apply it validates the range, writes the choices into that FilterData, posts it on EventBus
 * and closes. One date picker serves both date fields, and the view passed to show decides which
 * field it fills.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.HorizontalChooseView;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity<FilterPresenter> implements IFilterView {

    @BindView(R.id.tv_beginDate)
    TextView tvBeginDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.hcv_type)
    HorizontalChooseView hcvType;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    private TimePickerView timePickerView;
    /**
     * Holds the filter being edited. initView replaces a null value with an empty instance, so
     * apply can always write into it.
     */
    private FilterData filterData;
    @Override
    protected FilterPresenter createPresenter() {
        return new FilterPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        // Reads the "filter_data" extra; if the extra is missing, this stays null until initView
        // runs.
        filterData = (FilterData) getIntent().getSerializableExtra("filter_data");
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("筛选条件");
        // Only the dates are restored here. Saved type selections are applied later, once the type
        // list has arrived in requestDataResult.
        if(filterData!=null){
            tvBeginDate.setText(filterData.beginDate);
            tvEndDate.setText(filterData.endDate);
        }else{
            filterData = new FilterData();
        }
        // The picker hands back the view it was shown for. That view's id decides which field
        // receives the date, formatted as yyyy-MM-dd.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.format(date, "yyyy-MM-dd");
                switch (v.getId()) {
                    case R.id.tv_beginDate:
                        if (StringUtils.isEmpty(tvEndDate.getText())) {
                            tvBeginDate.setText(StringUtils.nullToEmpty(time));
                        } else {
                            // A begin date later than the current end date is rejected with a
                            // toast, and the field keeps its old value.
                            if (DateUtils.isDateOneBigger(time, tvEndDate.getText().toString())) {
                                ToastUtils.showShort("开始时间不能大于结束时间");
                                return;
                            }
                            tvBeginDate.setText(StringUtils.nullToEmpty(time));
                        }
                        break;
                    case R.id.tv_endDate:
                        // The end date is accepted here without a check; the text watcher below
                        // moves the begin date when needed.
                        tvEndDate.setText(StringUtils.nullToEmpty(time));
                        break;

                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(null, Calendar.getInstance()).build();
        // The picker is built with only year, month and day enabled, with its range ending at the
        // current time, and it opens on today.
        timePickerView.setDate(Calendar.getInstance());
        // Keeps begin from being later than end: when a non-empty end date arrives that is earlier
        // than begin, begin is set equal to it. Clearing the end date leaves begin as it is.
        tvEndDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content  = s.toString();
                if(StringUtils.isNotEmpty(content)){
                    if(DateUtils.isDateOneBigger(tvBeginDate.getText().toString(),content)) {
                        tvBeginDate.setText(content);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void execute() {
        // Starts the approval-type request; the result comes back through requestDataResult.
        getPresenter().getApprovalType(this);
    }

    @OnClick({R.id.tv_beginDate, R.id.tv_endDate, R.id.tv_reset, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beginDate:
                timePickerView.show(tvBeginDate);
                break;
            case R.id.tv_endDate:
                // The end date can only be picked once a begin date exists.
                if (StringUtils.isEmpty(tvBeginDate.getText())) {
                    ToastUtils.showShort("请先选择开始时间");
                } else {
                    timePickerView.show(tvEndDate);
                }
                break;
            case R.id.tv_reset:
                tvBeginDate.setText("");
                tvEndDate.setText("");
                // Reset clears only the on-screen fields; filterData itself changes only on apply.
                hcvType.reset();
                break;
            case R.id.tv_apply:
                String beginData = tvBeginDate.getText().toString();
                String endData = tvEndDate.getText().toString();
                // Apply needs both dates or neither. Begin after end, begin without end, and end
                // without begin each stop with a toast and keep the screen open.
                if (StringUtils.isNotEmpty(beginData) && StringUtils.isNotEmpty(endData) && DateUtils.isDateOneBigger(beginData, endData)) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                    return;
                }
                if (StringUtils.isNotEmpty(beginData) && StringUtils.isEmpty(endData)) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                if (StringUtils.isNotEmpty(endData) && StringUtils.isEmpty(beginData)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                List<KeyValue> keyValues = hcvType.getChooseData();
                filterData.beginDate = beginData;
                filterData.endDate = endData;
                // The held FilterData is filled with both dates and the types currently chosen in
                // hcvType before it is posted.
                filterData.list=keyValues;
                // Subscribers must match event code APPROVAL_FILTER to receive this FilterData.
                EventBus.getDefault().post(new EventMessage<FilterData>(EventBusTag.APPROVAL_FILTER, filterData));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestDataResult(FilterEntity entity) {
        // Each returned ListBean becomes a KeyValue of its name and value, in order. A null entity
        // or an empty list leaves the type view untouched.
        if(entity!=null&& ListUtils.isNotEmpty(entity.list)){
            List<KeyValue> keyValues = new ArrayList<>();
            for(int i=0;i<entity.list.size();i++){
                keyValues.add(new KeyValue(entity.list.get(i).name, entity.list.get(i).value));
            }
            hcvType.setList(keyValues);
            // Earlier selections are restored only after setList has supplied the choices.
            if(filterData!=null&&ListUtils.isNotEmpty(filterData.list)){
                hcvType.setChooseItem(filterData.list);
            }
        }
    }
}
