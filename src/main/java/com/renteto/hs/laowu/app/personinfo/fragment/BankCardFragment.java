/*
 * Shows one bank card's picture and details in a fragment, reading a serializable card bean from
 * the "bankcard_info" argument. initView fetches the bean and, when it is present, loads the
 * picture with Glide and fills five text labels. Tapping the picture opens it at full size.
 * ButterKnife fills the view fields in onCreateView and releases them in onDestroyView through the
 * stored Unbinder, so they are usable only between those two calls. No presenter is created and
 * requestData is empty, so all content comes from the arguments.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.personinfo.PersonInfoEntity;
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.utils.BrowseImageUtils;

public class BankCardFragment extends BaseFragment {
    @BindView(R.id.iv_bankcard)
    ImageView ivBankcard;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_id)
    TextView tvBankId;
    @BindView(R.id.tv_bank_location)
    TextView tvBankLocation;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_branch_code)
    TextView tvBranchCode;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to clear the
     * bound view fields.
     */
    Unbinder unbinder;

    /**
     * Kept after initView so the click handler can still reach the picture URL; it stays null when
     * the argument holds no bean.
     */
    private PersonInfoEntity.EeBankCardInfoBean eeBankCardInfo;

    @Override
    protected void initView() {
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        eeBankCardInfo= (PersonInfoEntity.EeBankCardInfoBean) getArguments().getSerializable("bankcard_info");

        if(eeBankCardInfo!=null){
            showBankCard(eeBankCardInfo);
        }
    }

    private void showBankCard(PersonInfoEntity.EeBankCardInfoBean eeBankCardInfo) {
        // One drawable serves as placeholder, error and fallback image, so the card slot shows it
        // while loading and whenever no picture can be displayed.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.bankid_zanwu))
                .error(getResources().getDrawable(R.mipmap.bankid_zanwu))
                .fallback(getResources().getDrawable(R.mipmap.bankid_zanwu));
        // A null URL goes through nullToEmpty before Glide receives it.
        Glide.with(this).load(StringUtils.nullToEmpty(eeBankCardInfo.cardPictureUrl)).apply(options).into(ivBankcard);
        tvBankName.setText(StringUtils.nullToBar(eeBankCardInfo.bankName));
        tvBankId.setText(StringUtils.nullToBar(eeBankCardInfo.cardNo));
        tvBankLocation.setText(StringUtils.nullToBar(eeBankCardInfo.cardBranchArea));
        tvBranchName.setText(StringUtils.nullToBar(eeBankCardInfo.cardBranchName));
        tvBranchCode.setText(StringUtils.nullToBar(eeBankCardInfo.openBranchNo));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; afterwards the view fields are null, and a second unbind
        // on the same binding throws.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_bankcard;
    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.iv_bankcard)
    public void onViewClicked() {
        // Without a bean there is no URL to open, so the tap is ignored.
        if(eeBankCardInfo==null){
            return;
        }
        BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(eeBankCardInfo.cardPictureUrl));
    }
}
