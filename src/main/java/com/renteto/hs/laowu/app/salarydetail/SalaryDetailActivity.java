/*
 * Shows one month's salary slip for the logged-in user. The screen has a header from the user
 * manager, a pie of the pay components, attendance figures, project and bank cards, and the data
 * source. A year label with a year-only picker and a horizontal month strip choose the month.
 * Tapping a month builds a year-month parameter and asks the presenter to load it, and the
 * presenter answers through requestResult. When the screen is opened with year and month extras,
 * that month is preselected and loaded by execute. Both a null record and a record flagged as
 * having no salary switch the content area to the no-data layout.
 */
package com.renteto.hs.laowu.app.salarydetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CircleImageView;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.salarydetail.view.CenterLayoutManager;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.renteto.hs.laowu.wigget.PieView;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardItemBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>工资详情
 * </pre>
 */

public class SalaryDetailActivity extends BaseDetailActivity<SalaryDetailPresenter> implements ISalaryDetailView {
	
	@BindView(R.id.img_head)
	CircleImageView imgHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_workType)
	TextView tvWorkType;
	@BindView(R.id.tv_idNumber)
	TextView tvIdNumber;
	@BindView(R.id.tv_dailySalary)
	TextView tvDailySalary;
	@BindView(R.id.tv_state)
	TextView tvState;
	@BindView(R.id.rl_noData)
	RelativeLayout rlNoData;
	@BindView(R.id.ll_content)
	LinearLayout llContent;
	@BindView(R.id.pv_salary)
	PieView pvSalary;
	@BindView(R.id.tv_totalSalary)
	TextView tvTotalSalary;
	@BindView(R.id.tv_settlementSalary)
	TextView tvSettlementSalary;
	@BindView(R.id.tv_reissueSalary)
	TextView tvReissueSalary;
	@BindView(R.id.tv_advanceSalary)
	TextView tvAdvanceSalary;
	@BindView(R.id.tv_fullAttendance)
	TextView tvFullAttendance;
	@BindView(R.id.tv_Attendance)
	TextView tvAttendance;
	@BindView(R.id.dcv_base)
	DetailCardView dcvBase;
	@BindView(R.id.dcv_card)
	DetailCardView dcvCard;
	@BindView(R.id.tv_source)
	TextView tvSource;
	@BindView(R.id.tv_note)
	TextView tvNote;
	@BindView(R.id.tv_year)
	TextView tvYear;
	@BindView(R.id.rv_mounth)
	RecyclerView mounthRV;
	@BindView(R.id.tv_tag)
	TextView tvTag;
	@BindView(R.id.ll_1)
	LinearLayout ll1;
	
	private TimePickerView timePickerView;
	
	private List<MounthBean> mounthList;
	
	private String[] mTitles = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
	
	/**
	 * Year and month read from the launching intent in getData; either may be null, and then
	 * execute sends no initial request.
	 */
	private String salaryYear, salaryMonth;
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

	@Override
	protected SalaryDetailPresenter createPresenter() {
		return new SalaryDetailPresenter();
	}

	@Override
	protected void execute() {
		// Both extras are needed to form the year-month string; with either missing, nothing is
		// loaded until the user taps a month.
		if (StringUtils.isNotEmpty(salaryMonth)&&StringUtils.isNotEmpty(salaryYear)) {
			SalaryDeatilParam param = new SalaryDeatilParam();
			// Year and month are joined with a hyphen as the parameter expects, and the month is
			// used exactly as it came in the extra.
			param.salaryMonth = salaryYear+"-"+salaryMonth;
			getPresenter().requestData(this, param);
		}
	}
	
	@Override
	protected boolean getData(Intent intent) {
		// The extras are cast to String, and getData returns true even when they are absent.
		salaryYear = (String)intent.getSerializableExtra("salary_year");
		salaryMonth = (String)intent.getSerializableExtra("salary_mounth");
		return true;
	}
	
	@Override
	protected void initView() {
		RequestOptions options = new RequestOptions()
				.placeholder(getResources().getDrawable(R.mipmap.my_icon))
				.error(getResources().getDrawable(R.mipmap.my_icon))
				.fallback(getResources().getDrawable(R.mipmap.my_icon));
		Glide.with(this).load(StringUtils.nullToEmpty(UserMgr.getInstance().getUserInfo().empHeadImageUrl)).apply(options).into(imgHead);
		// Without a year extra, the current year is shown, the one the year picker starts on.
		tvYear.setText(StringUtils.isNotEmpty(salaryYear) ? salaryYear : DateUtils.format(DateUtils.getCurrentTimeMillis(), "yyyy"));

		setTitleString("工资详情");

		// Picking a year only changes the label text; no request is sent until a month is tapped,
		// and that tap reads the year back from the label.
		timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				tvYear.setText(StringUtils.nullToEmpty(DateUtils.format(date, "yyyy")));
			}
		}).
				setType(new boolean[]{true,false, false, false, false, false}).// 只选择年份
				build();

		CenterLayoutManager manager = new CenterLayoutManager(this);
		manager.setOrientation( LinearLayoutManager.HORIZONTAL);

		mounthRV.setLayoutManager(manager);
		// The same list object is given to the adapter, and both the click handler and the
		// preselection below change its isSelect flags in place.
		mounthList = getPresenter().initMounthData();
		final SalaryMounthAdapter adapter = new SalaryMounthAdapter(this, mounthList);
		adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<MounthBean>() {
			@Override
			public void onItemClickListner(View view, int position, MounthBean bean) {

				// Clearing every flag before setting the tapped one keeps exactly one month
				// selected.
				for (int i = 0; i < mounthList.size(); i++) {
					mounthList.get(i).isSelect = false;
				}
				mounthList.get(position).isSelect = true;
				adapter.notifyDataSetChanged();

				// Scrolls the strip to the tapped month; the same call is used for the preselected
				// month below.
				manager.smoothScrollToPosition(mounthRV, new RecyclerView.State(), position);


				SalaryDeatilParam param = new SalaryDeatilParam();
				// The year comes from the label, so it reflects the last picked year or the
				// initial one, and the month is the bean's id as the presenter supplied it.
				param.salaryMonth = tvYear.getText()+"-"+mounthList.get(position).id;
				getPresenter().requestData(SalaryDetailActivity.this, param);
			}
		});
		mounthRV.setAdapter(adapter);
		if (StringUtils.isNotEmpty(salaryMonth)) {
			// The month extra is parsed as a number and shifted to a zero-based index, so the
			// month "3" selects position 2 of the list.
			mounthList.get(Integer.valueOf(salaryMonth)-1).isSelect = true;
			adapter.notifyDataSetChanged();
			manager.smoothScrollToPosition(mounthRV, new RecyclerView.State(), Integer.valueOf(salaryMonth)-1);
		}
	}

	@OnClick({R.id.tv_year})
	public void onViewClicked(View view) {
		switch (view.getId()){
			case R.id.tv_year:
				timePickerView.show();
				break;
		}
	}

	@Override
	public void requestResult(SalaryDeatilEntity entity) {
		// A null record is handled like a month without salary: a toast and the no-data layout.
		if (entity != null) {
			// The header comes from the stored user info, not from the record, and each value
			// passes through nullToBar.
			tvName.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserName()));
			tvWorkType.setText("当前工种："+StringUtils.nullToBar(UserMgr.getInstance().getProfessionName()));
			tvIdNumber.setText("身份证号：" + StringUtils.nullToBar(UserMgr.getInstance().getIdNo()));
			tvDailySalary.setText("日薪标准：￥" + StringUtils.nullToBar(UserMgr.getInstance().getDialySalary()));
			// The state label is hidden only when the user's status code equals this fixed code;
			// other statuses show it.
			tvState.setVisibility(StringUtils.equalsStr(UserMgr.getInstance().getStatusCode(),"1075525")?View.GONE:View.VISIBLE);
			// haveNot of 0 marks a month without a slip; any other value shows the content.
			if (entity.haveNot == 0) {
				ToastUtils.showShort("当月没有产生工资条");
				llContent.setVisibility(View.GONE);
				rlNoData.setVisibility(View.VISIBLE);
			}else {
				llContent.setVisibility(View.VISIBLE);
				rlNoData.setVisibility(View.GONE);

				tvSettlementSalary.setText("￥"+(StringUtils.isEmpty(entity.settlementSalarySum)?"0":entity.settlementSalarySum));
				tvReissueSalary.setText("￥"+(StringUtils.isEmpty(entity.reissueSalarySum)?"0":entity.reissueSalarySum));
				tvAdvanceSalary.setText("￥"+(StringUtils.isEmpty(entity.daySalarySum)?"0":entity.daySalarySum));
				tvTotalSalary.setText("￥"+(StringUtils.isEmpty(entity.paidSalarySum)?"0":entity.paidSalarySum));
				// Shares are computed only for a positive paid total, which avoids dividing by
				// zero; for example settlement 3000, reissue 500 and advance 500 over a paid total
				// of 4000 give 75, 12.5 and 12.5 percent.
				if( entity.paidSalarySum>0) {
				pvSalary.setProgress(new float[]{(float) (entity.settlementSalarySum / entity.paidSalarySum * 100), (float) (entity.reissueSalarySum / entity.paidSalarySum * 100), (float) (entity.daySalarySum / entity.paidSalarySum * 100)});
				pvSalary.setVisibility(View.VISIBLE);
				tvTag.setVisibility(View.GONE);
				}else{
					tvTotalSalary.setText("￥"+"0");
					tvSettlementSalary.setText("￥0");
					tvReissueSalary.setText("￥0");
					tvAdvanceSalary.setText("￥"+"0");
					tvTag.setVisibility(View.VISIBLE);
					pvSalary.setVisibility(View.GONE);

				}

				tvFullAttendance.setText(StringUtils.nullToBar(entity.amdAttendanceDayFull));
				tvAttendance.setText(StringUtils.nullToBar(entity.amdAttendanceDay));

				// Base card rows appear in the order added: project, labour company, team, work
				// type, paying unit.
				DetailCardBean baseBean = new DetailCardBean();
				baseBean.dataList.add(new DetailCardItemBean("项目名称", entity.projectName));
				baseBean.dataList.add(new DetailCardItemBean("劳务公司", entity.contractorName));
				baseBean.dataList.add(new DetailCardItemBean("班组",entity.groupName));
				baseBean.dataList.add(new DetailCardItemBean("工种", entity.professionName));
				baseBean.dataList.add(new DetailCardItemBean("发放单位", entity.giveUnitName));
				dcvBase.setData(baseBean);

				DetailCardBean cardBean = new DetailCardBean();
				cardBean.dataList.add(new DetailCardItemBean("工资卡开户行", entity.bankName));
				cardBean.dataList.add(new DetailCardItemBean("工资卡卡号", entity.bankCardNo));
				dcvCard.setData(cardBean);

				// Codes other than the two known source codes show a dash.
				if(entity.sourceTypeCode==1081503){
					tvSource.setText("系统生成");
				}else if(entity.sourceTypeCode==1081502){
					tvSource.setText("导入");
				}else{
					tvSource.setText("-");
				}

				tvNote.setText(StringUtils.nullToBar(entity.remark));
			}

		}else {
			ToastUtils.showShort("当月没有产生工资条");
			llContent.setVisibility(View.GONE);
			rlNoData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_salarydetail;
	}

}
