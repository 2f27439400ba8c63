/*
 * Shows one work group's details and QR code, and lets a user who arrived by scanning apply to
 * join that group. The fromScan flag and serial number come from the intent in getData. The flag
 * decides whether the apply button shows and which presenter request execute sends. The presenter
 * answers through requestDataResult, which fills the text views and remembers the QR address, or
 * through submitSucess after a join attempt. Tapping the QR image opens a dialog that loads the
 * image again and can save it as a PNG file in local storage.
 */
package com.renteto.hs.laowu.app.mygroup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.laowu.utils.ToastUtils;

public class MyGroupActivity extends BaseDetailActivity<MyGroupPresenter> implements IMyGroupView {

    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_groupNo)
    TextView tvGroupNo;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_contractor)
    TextView tvContractor;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_createName)
    TextView tvCreateName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_outTime)
    TextView tvOutTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ll_outTime)
    LinearLayout llOutTime;

    /**
     * True when the screen was opened from a scan. It controls both the apply button and the
     * choice between the scan lookup and the plain lookup.
     */
    private boolean fromScan;
    /**
     * Bitmap of the QR image, delivered asynchronously by Glide after the dialog opens. The save
     * button does nothing while it is null.
     */
    private Bitmap bitmap;
    /**
     * Serial number from the intent, used both for the scan lookup and for the join request.
     */
    private String groupSerialNumber;
    /**
     * QR address from the last entity that had a non-empty one. The dialog reuses it, so it stays
     * null if no entity carried an address.
     */
    private String url;

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        // Precondition: the intent carries is_scan as a Boolean, because the cast unboxes it.
        fromScan = (Boolean) intent.getSerializableExtra("is_scan");
        groupSerialNumber = (String) intent.getSerializableExtra("group_serial_number");
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("我的班组");
        if (fromScan) {
            tvApply.setVisibility(View.VISIBLE);
        } else {
            tvApply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void execute() {
        // A scan without a serial number falls back to the parameterless lookup. For example,
        // fromScan true with an empty serial still calls requestData.
        if (fromScan && StringUtils.isNotEmpty(groupSerialNumber)) {
            getPresenter().requestGroupInfo(this, groupSerialNumber);
        } else {
            getPresenter().requestData(this);
        }

    }

    @Override
    public void requestDataResult(GroupEntity entity) {
        // A null entity leaves every view as it was, and each text value passes through
        // StringUtils.nullToBar before it is shown.
        if (entity != null) {
            // url changes only when the new address is non-empty, so an entity without one keeps
            // the previous address.
            if(StringUtils.isNotEmpty(entity.groupQrCodeHttpUrl)) {
                url = entity.groupQrCodeHttpUrl;
                Glide.with(this).load(entity.groupQrCodeHttpUrl).into(imgQrcode);
            }
            tvName.setText(StringUtils.nullToBar(entity.groupName));
            tvGroupNo.setText(StringUtils.nullToBar(entity.groupSerialNumber));
            tvProject.setText(StringUtils.nullToBar(entity.busProjectName));
            tvContractor.setText(StringUtils.nullToBar(entity.busContractorName));
            // Only status code 1095501 shows the entered label. Any other value, including the int
            // default 0, shows the departed label.
            tvState.setText(entity.groupStatusCode == 1095501 ? "已入场" : "已离场");
            // Shows creator and description as id(description). For example, createUserId "12"
            // with userDesc "admin" shows 12(admin).
            tvCreateName.setText(StringUtils.nullToBar(entity.createUserId) + "("
                    + StringUtils.nullToBar(entity.userDesc) + ")");
            tvTime.setText(StringUtils.nullToBar(entity.createTime));
            // The whole departure row is hidden when there is no departure time, instead of
            // showing an empty value.
            if (StringUtils.isEmpty(entity.groupDepartureTime)) {
                llOutTime.setVisibility(View.GONE);
            } else {
                llOutTime.setVisibility(View.VISIBLE);
                tvOutTime.setText(StringUtils.nullToBar(entity.groupDepartureTime));
            }

            tvType.setText(StringUtils.nullToBar(entity.groupTypeName));
            tvLeader.setText(StringUtils.nullToBar(entity.groupLeaderName));
        }

    }

    @Override
    public void submitSucess(boolean result, String msg) {
        // The message is shown for both outcomes, but only a successful join closes the screen.
        ToastUtils.showShort(msg);
        if (result) {
            finish();
        }
    }


    @OnClick({R.id.img_qrcode, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_qrcode: {
                // The dialog is built from the layout, but after show its content is replaced by a
                // separately inflated copy whose views this code holds and wires up.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(R.layout.layout_mygroup_dialog)
                        .create();
                Window window = dialog.getWindow();
                // A transparent window background lets only the layout's own drawing show around
                // the QR image.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                View qrcodeView = LayoutInflater.from(this).inflate(R.layout.layout_mygroup_dialog, null, false);
                ImageView ivGroup = (ImageView) qrcodeView.findViewById(R.id.iv_group);
                TextView tvSave = (TextView) qrcodeView.findViewById(R.id.tv_save);
                if(StringUtils.isNotEmpty(url)) {
                    Glide.with(this).load(url).into(ivGroup);
                }
                // A second load fetches the same address as a Bitmap and keeps it for saving. It
                // arrives asynchronously, so a save tapped before it lands has no effect.
                Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
                tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bitmap != null) {
                            // The file name is the current time in milliseconds plus .png under
                            // AppConfig.localImgPath, so repeated saves create separate files.
                            boolean result = FileUtils.saveBitmap(MyGroupActivity.this, bitmap, AppConfig.localImgPath + "/" + System.currentTimeMillis() + ".png");
                            // The dialog closes only after a successful save; a failure leaves it
                            // open so the user can try again.
                            if (result) {
                                ToastUtils.showShort("保存成功");
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShort("保存失败");
                            }
                        }
                    }
                });

                dialog.show();
                // This call comes after show because the dialog installs its own content when it
                // is first shown, which would otherwise overwrite the inflated view and its
                // listeners.
                window.setContentView(qrcodeView);
            }

            break;
            case R.id.tv_apply:
                // Sends the scanned serial number as the join request. The button is visible only
                // when fromScan is true.
                getPresenter().addGroup(this, groupSerialNumber);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

}
