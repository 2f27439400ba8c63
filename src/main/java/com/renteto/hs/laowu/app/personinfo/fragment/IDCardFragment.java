/*
 * Shows four identity-document photos in a fragment, taken from a serializable cert bean passed as
 * the "idcard_info" argument. initView reads the bean and, when it is present, loads each photo
 * URL into its ImageView with Glide. A shared click handler opens whichever photo was tapped at
 * full size. ButterKnife binds the four image fields in onCreateView and clears them in
 * onDestroyView, so they are usable only between those calls. No presenter is created and
 * requestData is empty.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class IDCardFragment extends BaseFragment {

    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;
    @BindView(R.id.iv_id_hand)
    ImageView ivIdHand;
    @BindView(R.id.iv_id_face)
    ImageView ivIdFace;

    Unbinder unbinder;

    /**
     * Set once in initView and read by the click handler; it is null when the argument is absent,
     * which turns off both loading and taps.
     */
    private PersonInfoEntity.EeCertInfoBean eeCertInfo;

    @Override
    protected void initView() {
        // getArguments is used without a check, so the fragment needs an arguments bundle even
        // when it holds no bean.
        eeCertInfo = (PersonInfoEntity.EeCertInfoBean) getArguments().getSerializable("idcard_info");

        if (eeCertInfo != null) {
            showIDCardImg(eeCertInfo);
        }
    }

    private void showIDCardImg(PersonInfoEntity.EeCertInfoBean eeCertInfo) {
        // Each RequestOptions uses one drawable for placeholder, error and fallback, so a slot
        // keeps its default image while loading or when its URL yields nothing.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.id_zheng))
                .error(getResources().getDrawable(R.mipmap.id_zheng))
                .fallback(getResources().getDrawable(R.mipmap.id_zheng));
        Glide.with(this).load(StringUtils.nullToEmpty(eeCertInfo.certIconPhotoUrl)).apply(options).into(ivIdFront);

        RequestOptions options1 = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.id_bei))
                .error(getResources().getDrawable(R.mipmap.id_bei))
                .fallback(getResources().getDrawable(R.mipmap.id_bei));
        Glide.with(this).load(StringUtils.nullToEmpty(eeCertInfo.certEmblemPhotoUrl)).apply(options1).into(ivIdBack);

        // This third options object is shared by the hand-held and face photos, so both show the
        // same default drawable.
        RequestOptions options2 = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.id_card_zanwu))
                .error(getResources().getDrawable(R.mipmap.id_card_zanwu))
                .fallback(getResources().getDrawable(R.mipmap.id_card_zanwu));
        Glide.with(this).load(StringUtils.nullToEmpty(eeCertInfo.certHoldPhotoUrl)).apply(options2).into(ivIdHand);
        Glide.with(this).load(StringUtils.nullToEmpty(eeCertInfo.eecFacePhotoUrl)).apply(options2).into(ivIdFace);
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
        // Called after super.onDestroyView; a second call would throw because the binding has
        // already cleared its target.
        unbinder.unbind();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_idcard;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.iv_id_hand, R.id.iv_id_face})
    public void onViewClicked(View view) {
        // With no bean there are no URLs, so every tap is ignored.
        if (eeCertInfo == null) {
            return;
        }
        // Dispatches on the tapped view's id so each image opens the same URL that was loaded into
        // it; an id outside the four matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_id_front:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(eeCertInfo.certIconPhotoUrl));
                break;
            case R.id.iv_id_back:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(eeCertInfo.certEmblemPhotoUrl));
                break;
            case R.id.iv_id_hand:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(eeCertInfo.certHoldPhotoUrl));
                break;
            case R.id.iv_id_face:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(eeCertInfo.eecFacePhotoUrl));
                break;
        }
    }
}
