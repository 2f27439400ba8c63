/*
 * Edits one person's profile and submits it through PersonInfoFrgPresenter. initView builds a
 * year-month-day picker, fills the labels and text fields from the "preson_info" argument, and
 * keeps the four option lists that drive the bottom-sheet choosers. Picks from the date picker or
 * a sheet update the labels, and sheet picks also write their codes into the shared param object
 * at once. Free-text fields are copied into param only when getParam runs. Tapping submit calls
 * getParam and hands the result to the presenter, whose outcome comes back through submitSucess as
 * a toast.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.pickerview.TimePickerView;
import com.cg.baseproject.view.pickerview.builder.TimePickerBuilder;
import com.cg.baseproject.view.pickerview.listener.OnTimeSelectListener;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.personinfo.PersonInfoEntity;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonInfoFragment extends BaseFragment<PersonInfoFrgPresenter> implements IPersonInfoFrgView {

    /**
     * These flags select which field a sheet choice updates. showBottomDialog switches on them.
     */
    private static final int SEX = 0;
    private static final int NATION = 1;
    private static final int EDUCATION = 2;
    private static final int POLITICS = 3;

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_culture)
    TextView tvCulture;
    @BindView(R.id.tv_political)
    TextView tvPolitical;

    @BindView(R.id.et_hometown)
    EditText etHometown;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;

    /**
     * Option lists for the four choosers; each stays null unless the argument supplied a non-empty
     * list, and a null list makes the matching tap do nothing.
     */
    private List<PersonInfoEntity.ParamDataBean.EmpSexListBean> sexListBean;
    private List<PersonInfoEntity.ParamDataBean.EmpNationListBean> nationListBean;
    private List<PersonInfoEntity.ParamDataBean.EmpEducationListBean> educationListBean;
    private List<PersonInfoEntity.ParamDataBean.EmpPoliticsListBean> politicsListBean;

    /**
     * Single request object shared by setPersonInfo, the chooser callback and getParam; it
     * accumulates codes across picks and is returned by reference, not copied.
     */
    private PresonInfoParam param = new PresonInfoParam();

    /**
     * Built once in initView and reused, so setPersonInfo can preset its date and every tap on the
     * birth label reopens the same picker.
     */
    private TimePickerView timePickerView;

    @Override
    protected PersonInfoFrgPresenter createPresenter() {
        return new PersonInfoFrgPresenter();
    }

    /**
     * Expects the arguments bundle to hold a non-null entity under "preson_info", since the entity
     * is dereferenced without a check.
     */
    @Override
    protected void initView() {
        //时间选择器
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker callback only updates the label; the date reaches param when getParam
                // reads tvBirth.
                tvBirth.setText(StringUtils.nullToEmpty(DateUtils.format(date, "yyyy-MM-dd")));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})  //设置选中项包含年月日
                .build();

        PersonInfoEntity personInfoEntity = (PersonInfoEntity) getArguments().getSerializable("preson_info");

        if (personInfoEntity.employeeInfo != null) {
            setPersonInfo(personInfoEntity.employeeInfo);
        }

        if (personInfoEntity.paramData != null) {
            // An empty list is treated like a missing one and leaves the field null.
            if (ListUtils.isNotEmpty(personInfoEntity.paramData.empSexList)) {
                sexListBean = personInfoEntity.paramData.empSexList;
            }
            if (ListUtils.isNotEmpty(personInfoEntity.paramData.empNationList)) {
                nationListBean = personInfoEntity.paramData.empNationList;
            }
            if (ListUtils.isNotEmpty(personInfoEntity.paramData.empEducationList)) {
                educationListBean = personInfoEntity.paramData.empEducationList;
            }
            if (ListUtils.isNotEmpty(personInfoEntity.paramData.empPoliticsList)) {
                politicsListBean = personInfoEntity.paramData.empPoliticsList;
            }
        }
    }

    private void setPersonInfo(PersonInfoEntity.EmployeeInfoBean employeeInfo) {
        tvSex.setText(StringUtils.nullToEmpty(employeeInfo.empSexName));
        // setArrow runs after setText because it checks the text just set; an empty label gets no
        // arrow.
        setArrow(tvSex);
        // Sex and nation codes arrive as numeric strings; a missing one leaves the code unset.
        // Education and politics codes are copied as they are.
        if (StringUtils.isNotEmpty(employeeInfo.empSexCode)) {
            // A code such as "2" becomes 2; parseInt throws NumberFormatException on a non-numeric
            // string.
            param.empSexCode=Integer.parseInt(employeeInfo.empSexCode);
        }

        tvNation.setText(StringUtils.nullToEmpty(employeeInfo.certNation));
        setArrow(tvNation);
        if (StringUtils.isNotEmpty(employeeInfo.certNationCode)) {
            param.certNationCode=Integer.parseInt(employeeInfo.certNationCode);
        }

        tvBirth.setText(StringUtils.nullToEmpty(employeeInfo.certBirthday));
        setArrow(tvBirth);
        etAge.setText(StringUtils.nullToEmpty(employeeInfo.age));

        tvCulture.setText(StringUtils.nullToEmpty(employeeInfo.empEducationName));
        setArrow(tvCulture);
        param.empEducationCode=employeeInfo.empEducationCode;

        tvPolitical.setText(StringUtils.nullToEmpty(employeeInfo.empPoliticsName));
        setArrow(tvPolitical);
        param.empPoliticsCode=employeeInfo.empPoliticsCode;

        etHometown.setText(StringUtils.nullToEmpty(employeeInfo.empOrigo));
        etLocation.setText(StringUtils.nullToEmpty(employeeInfo.empOrigoAddress));
        etContact.setText(StringUtils.nullToEmpty(employeeInfo.contactName));
        etContactPhone.setText(StringUtils.nullToEmpty(employeeInfo.contactMobile));

        // Presets the picker to the stored birthday, so reopening it starts there; the string goes
        // through nullToEmpty first.
        timePickerView.setDate(DateUtils.stringToCalendar(StringUtils.nullToEmpty(employeeInfo.certBirthday), null));
    }

    private void setArrow(TextView textView) {
        // The arrow is added only for non-empty text; an empty label is left as it was, including
        // any drawable it already had.
        if(StringUtils.isNotEmpty(textView.getText().toString())){
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.arror_right), null);
            // The padding is in pixels, between the text and the arrow.
            textView.setCompoundDrawablePadding(12);
        }
    }

    private void setArrow(EditText editText) {
        if(StringUtils.isNotEmpty(editText.getText().toString())){
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.arror_right), null);
            editText.setCompoundDrawablePadding(12);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_personinfo;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_sex, R.id.tv_nation, R.id.tv_birth, R.id.tv_culture, R.id.tv_political})
    public void onViewClicked(View view) {
        // Each chooser copies its option list into TieBean entries in the same order, so a sheet
        // position maps straight back to its option; the birth label opens the date picker
        // instead.
        switch (view.getId()) {
            case R.id.tv_sex:
                if (ListUtils.isNotEmpty(sexListBean)) {
                    List<TieBean> mData = new ArrayList<>();
                    // For a two-entry list, tapping the second row yields position 1, which
                    // data.get(1) resolves to the second TieBean built here.
                    for (int i = 0; i < sexListBean.size(); i++) {
                        mData.add(new TieBean(sexListBean.get(i).name, sexListBean.get(i).value));
                    }
                    showBottomDialog(mData, "选择性别", SEX);
                }
                break;
            case R.id.tv_nation:
                if (ListUtils.isNotEmpty(nationListBean)) {
                    List<TieBean> mData = new ArrayList<>();
                    for (int i = 0; i < nationListBean.size(); i++) {
                        mData.add(new TieBean(nationListBean.get(i).name, nationListBean.get(i).value));
                    }
                    showBottomDialog(mData, "选择民族", NATION);
                }
                break;
            case R.id.tv_birth:
                timePickerView.show();
                break;
            case R.id.tv_culture:
                if (ListUtils.isNotEmpty(educationListBean)) {
                    List<TieBean> mData = new ArrayList<>();
                    for (int i = 0; i < educationListBean.size(); i++) {
                        mData.add(new TieBean(educationListBean.get(i).name, educationListBean.get(i).value));
                    }
                    showBottomDialog(mData, "文化程度", EDUCATION);
                }
                break;
            case R.id.tv_political:
                if (ListUtils.isNotEmpty(politicsListBean)) {
                    List<TieBean> mData = new ArrayList<>();
                    for (int i = 0; i < politicsListBean.size(); i++) {
                        mData.add(new TieBean(politicsListBean.get(i).name, politicsListBean.get(i).value));
                    }
                    showBottomDialog(mData, "政治面貌", POLITICS);
                }
                break;
        }
    }

    public PresonInfoParam getParam() {
        // Refreshes the five free-text values from the widgets on each call; the code fields keep
        // whatever the last pick or setPersonInfo left.
        param.certBirthday=StringUtils.nullToEmpty(tvBirth.getText());
        param.empOrigo=StringUtils.nullToEmpty(etHometown.getText());
        param.empOrigoAddress=StringUtils.nullToEmpty(etLocation.getText());
        param.contactName=StringUtils.nullToEmpty(etContact.getText());
        param.contactMobile=StringUtils.nullToEmpty(etContactPhone.getText());

        return param;
    }


    /**
     * flag picks which label and which param code the chosen row updates; a value matching no case
     * changes nothing.
     */
    private void showBottomDialog(final List data, String title, final int flag) {
        // data.size() is passed along with the list; because the list is a raw List, the callback
        // casts each item to TieBean.
        DialogUIUtils.showMdBottomSheet(getActivity(), true, title, data, data.size(), true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // The label shows the chosen text while param keeps that option's id.
                switch (flag) {
                    case SEX:
                        tvSex.setText(text);
                        param.empSexCode=((TieBean)data.get(position)).getId();
                        break;
                    case NATION:
                        tvNation.setText(text);
                        param.certNationCode=((TieBean)data.get(position)).getId();
                        break;
                    case EDUCATION:
                        tvCulture.setText(text);
                        param.empEducationCode=((TieBean)data.get(position)).getId();
                        break;
                    case POLITICS:
                        tvPolitical.setText(text);
                        param.empPoliticsCode=((TieBean)data.get(position)).getId();
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // getParam must run here so that text edits made since the last pick are included in the
        // request.
        getPresenter().applyData(getContext(),getParam());
    }

    @Override
    public void submitSucess(boolean sucess, String msg) {
        // The message is shown whether or not sucess is true, because the flag is not checked.
        ToastUtils.showShort(msg);
    }
}
