/*
 * Displays four identity photos from the PMPersonInfoEntity passed in through the fragment's
 * arguments, and opens any of them full size on tap. initView reads the entity under the
 * idcard_info key and, when it is present, loads each URL into its ImageView over a local
 * placeholder. The fragment has no presenter and fetches nothing itself, so all its data comes
 * from the activity that created it.
 */
package com.renteto.hs.pm.app.personinfo.fragment;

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
import com.renteto.hs.laowu.base.BaseFragment;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.pm.app.personinfo.PMPersonInfoEntity;

//图片
public class IDCardFragment extends BaseFragment {

    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;
    @BindView(R.id.iv_id_hand)
    ImageView ivIdHand;
    @BindView(R.id.iv_id_face)
    ImageView ivIdFace;


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read by both showIDCardImg and onViewClicked.
     */
    private PMPersonInfoEntity personInfo;

    @Override
    protected void initView() {
        // The key must match the one PMPersonInfoActivity puts in the Bundle.
        personInfo = (PMPersonInfoEntity) getArguments().getSerializable("idcard_info");

        // Without an entity, no image is requested and the views keep what the layout gives them.
        if (personInfo != null) {
            showIDCardImg();
        }
    }

    private void showIDCardImg() {
        // Placeholder, error and fallback share one drawable, so a missing or failed photo looks
        // the same as one that is still loading.
        RequestOptions options1 = new RequestOptions()//正面
                .placeholder(getResources().getDrawable(R.mipmap.id_zheng))
                .error(getResources().getDrawable(R.mipmap.id_zheng))
                .fallback(getResources().getDrawable(R.mipmap.id_zheng));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(personInfo.certIconPhotoUrl))
                .apply(options1).into(ivIdFront);

        RequestOptions options2 = new RequestOptions()//反面
                .placeholder(getResources().getDrawable(R.mipmap.id_bei))
                .error(getResources().getDrawable(R.mipmap.id_bei))
                .fallback(getResources().getDrawable(R.mipmap.id_bei));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(personInfo.certEmblemPhotoUrl))
                .apply(options2).into(ivIdBack);

        RequestOptions options3 = new RequestOptions()//手持身份证
                .placeholder(getResources().getDrawable(R.mipmap.id_card_zanwu))
                .error(getResources().getDrawable(R.mipmap.id_card_zanwu))
                .fallback(getResources().getDrawable(R.mipmap.id_card_zanwu));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(personInfo.certHoldPhotoUrl))
                .apply(options3).into(ivIdHand);

        // Reuses options3, so the face photo falls back to the same image as the hand-held photo.
        Glide.with(this)//人脸
                .load(StringUtils.nullToEmpty(personInfo.eecFacePhotoUrl))
                .apply(options3).into(ivIdFace);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_idcard;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this page only shows what its arguments carry.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the view the base class inflated and keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners once the view is torn down.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.iv_id_hand, R.id.iv_id_face})
    public void onViewClicked(View view) {

        // One handler serves all four images; the view ID picks which URL opens, and it is the
        // same URL that image was loaded from.
        switch (view.getId()) {
            case R.id.iv_id_front:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(personInfo.certIconPhotoUrl));
                break;
            case R.id.iv_id_back: //Emblem国徽
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(personInfo.certEmblemPhotoUrl));
                break;
            case R.id.iv_id_hand:  //Hand
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(personInfo.certHoldPhotoUrl));
                break;
            case R.id.iv_id_face:
                BrowseImageUtils.lookBigImg(getActivity(),StringUtils.nullToEmpty(personInfo.eecFacePhotoUrl));
                break;
        }

    }
}
