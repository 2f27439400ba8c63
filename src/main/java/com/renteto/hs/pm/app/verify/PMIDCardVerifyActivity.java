/*
 * Runs the real-name verification screen. It loads the high-auth flag and any saved record through
 * the presenter, fills the form, and lets the user capture both ID card sides, a hand-held ID
 * photo and a face photo. Card photos go through the Baidu OCR camera and recognizeIDCard, whose
 * results fill verifyParam. The other two photos pass through PicMgr and the doodle editor. Every
 * edit lands in the shared verifyParam object. On save, the required fields are checked, then the
 * data either goes straight to approval or first through a high-auth check whose callback submits
 * it.
 */
package com.renteto.hs.pm.app.verify;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.cg.baseproject.utils.BitmapUtil;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.activity.ImageDoodleActivity;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthEntity;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthParam;
import com.renteto.hs.laowu.app.verify.idcard.HignAuthResultEntity;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.controler.PicMgr;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IIDCardVerifyView for IDCardVerifyPresenter, which calls back requestResult,
 * requestAuthInfoResult, highAuthResult and submitSucess.
 */
public class PMIDCardVerifyActivity extends BaseActivity<IDCardVerifyPresenter> implements IIDCardVerifyView {
    @BindView(R.id.iv_addFront)
    ImageView ivAddFront;
    @BindView(R.id.iv_addBack)
    ImageView ivAddBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.iv_addHand)
    ImageView ivAddHand;
    @BindView(R.id.iv_addFace)
    ImageView ivAddFace;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_face)
    ImageView ivFace;

    /**
     * Shared form state. The text watchers, OCR callbacks and photo results write into it, setData
     * replaces it with a copy of the saved record, and save validates and submits it.
     */
    public PMVerifyParam verifyParam = new PMVerifyParam();

    // 身份证图片路径
    public String frontFilePath;
    /**
     * Local files the camera writes into, set just before it is launched; onActivityResult reads
     * them back to choose the file to recognise.
     */
    public String backFilePath;

    /**
     * One request code serves both card sides; on return the side is told apart by the
     * KEY_CONTENT_TYPE extra, not by this code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Passed to takePicNew and matched against the "service_code" extra after the doodle editor
     * returns, to tell hand-held photos from face photos.
     */
    public static final int RESULT_HAND = 1; //手持证件照拍摄
    public static final int RESULT_FACE = 2; //人脸拍摄

    /**
     * True when no record came back or the saved record has no front photo URL; only then does
     * save demand all four photos. Stays false until requestAuthInfoResult runs.
     */
    private boolean isFirst;
    /**
     * Set by requestResult; when true, save runs requestHighAuth first and submits only from
     * highAuthResult.
     */
    private boolean highAuth = false;
    /**
     * Photo entries in the fixed order front, back, hand-held, face; cleared and refilled before
     * each approval call.
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Saved record from requestAuthInfoResult; null until it arrives.
     */
    private PMVerifyEntity verifyInfo;

    @Override
    protected void initView() {
        setTitleString("实名认证");
        tvNext.setText("保存");

        // Each edit copies the name straight into verifyParam; setText calls from OCR and setData
        // also fire this watcher.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyParam.certName = editable.toString();
            }
        });

        // Keeps certAddress in step with the address field, including programmatic setText calls.
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyParam.certAddress = editable.toString();
            }
        });
    }

    @Override
    protected void execute() {
        // Results come back through requestResult and requestAuthInfoResult, which set highAuth,
        // isFirst and the form.
        getPresenter().getHighAuth(this);
        getPresenter().getAuthInfo(this);
    }

    @Override
    protected boolean getData(Intent data) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard_verify;
    }

    @Override
    protected IDCardVerifyPresenter createPresenter() {
        return new IDCardVerifyPresenter();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {

    }

    @OnClick({R.id.rl_back, R.id.tv_next, R.id.rl_front, R.id.rl_hand, R.id.rl_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back://反面
                // Each capture gets a fresh file in the app's files directory, named by the
                // current time in milliseconds, so a retake does not reuse the previous file.
                backFilePath = new File(getApplication().getFilesDir(),
                        DateUtils.getCurrentTimeMillis() + ".jpg").getAbsolutePath();
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, new File(backFilePath).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.tv_next://提交
                // Defaults the nation when OCR gave none, so the nation check below cannot block
                // save.
                if (StringUtils.isEmpty(verifyParam.certNation)) verifyParam.certNation = "汉";
                // Photo checks apply only to a first-time record. They run in the order front,
                // back, hand-held, face and stop at the first missing photo. For an existing
                // record only the text fields below are checked.
                if (StringUtils.isEmpty(verifyParam.certIconPhotoUrl) && isFirst) {
                    ToastUtils.showShort("请拍照认证身份证正面");
                } else if (StringUtils.isEmpty(verifyParam.certEmblemPhotoUrl) && isFirst) {
                    ToastUtils.showShort("请拍照认证身份证背面");
                } else if (StringUtils.isEmpty(verifyParam.certHoldPhotoUrl) && isFirst) {//手持证件照
                    ToastUtils.showShort("请上传手持证件照");
                } else if (StringUtils.isEmpty(verifyParam.eecFacePhotoUrl) && isFirst) {//人脸照
                    ToastUtils.showShort("请上传人脸照");
                } else if (StringUtils.isEmpty(verifyParam.certName)
                        || StringUtils.isEmpty(verifyParam.certSex)
                        || StringUtils.isEmpty(verifyParam.certNo)
                        || StringUtils.isEmpty(verifyParam.certAddress)
                        || StringUtils.isEmpty(verifyParam.certNation)
                        || StringUtils.isEmpty(verifyParam.certBirthday)
                ) {
                    ToastUtils.showShort("请重新拍照认证身份证正面及反面");
                } else {
                    if (highAuth) {
                        HighAuthParam highAuthParam = new HighAuthParam();
                        highAuthParam.idCardNumber = verifyParam.certNo;
                        highAuthParam.name = verifyParam.certName;
                        // When verifyParam holds a face entry, the picture shown in ivFace is sent
                        // as Base64. Otherwise the face URL from the saved record verifyInfo is
                        // sent with type URL.
                        if (StringUtils.isNotEmpty(verifyParam.eecFacePhotoUrl)) {
                            highAuthParam.imageType = "BASE64";
                            highAuthParam.image = BitmapUtil.imageView2Base64(ivFace);
                        } else {
                            highAuthParam.imageType = "URL";
                            highAuthParam.image = verifyInfo.eecFacePhotoUrl;
                        }
                        // Loading stays visible until highAuthResult dismisses it.
                        showLoading();
                        List<String> imageIds = new ArrayList<>();
                        imageIds.add(frontFilePath);
                        getPresenter().requestHighAuth(this, highAuthParam);
                    } else {
                        // Without high auth, the four photo entries go to approval directly, in
                        // the order front, back, hand-held, face.
                        picList.clear();
                        picList.add(verifyParam.certIconPhotoUrl);
                        picList.add(verifyParam.certEmblemPhotoUrl);
                        picList.add(verifyParam.certHoldPhotoUrl);
                        picList.add(verifyParam.eecFacePhotoUrl);
                        getPresenter().approval(this, verifyParam, picList);
                    }

                }
                break;
            case R.id.rl_front://正面
                frontFilePath = new File(getApplication().getFilesDir(),
                        DateUtils.getCurrentTimeMillis() + ".jpg").getAbsolutePath();
                Intent intent1 = new Intent(this, CameraActivity.class);
                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontFilePath);

                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                break;
            case R.id.rl_hand: //手持证件照
                // The result first comes back under PicMgr.REQUEST_CODE_CHOOSE and then again from
                // the doodle editor; RESULT_HAND marks which slot it fills.
                PicMgr.getInstance().takePicNew(this, true, 1, RESULT_HAND);
                break;
            case R.id.rl_face: //上传人脸
                PicMgr.getInstance().takePicNew(this, false, 1, RESULT_FACE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 身份证拍照回调，进行身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // The KEY_CONTENT_TYPE extra on the result selects the card side and the matching
            // stored path. An empty or unknown type does nothing.
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, frontFilePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, backFilePath);
                }
            }
        }
        // REQUEST_CODE_CHOOSE：拍照完成，转到涂鸦编辑；REQUEST_CODE_DOODLE：编辑完成
        if ((requestCode == PicMgr.REQUEST_CODE_CHOOSE || requestCode == PicMgr.REQUEST_CODE_DOODLE) && resultCode == RESULT_OK) {
            // A chosen photo is forwarded to the doodle editor. Only the editor's
            // REQUEST_CODE_DOODLE result updates a slot, so the switch below acts on the second
            // pass.
            if (requestCode == PicMgr.REQUEST_CODE_CHOOSE) {
                ImageDoodleActivity.DoodleImage(this, data, PicMgr.REQUEST_CODE_DOODLE);
            }
            // A missing code reads as 0, and it or any other unmatched value is ignored.
            switch (data.getIntExtra("service_code", 0)) {
                case RESULT_HAND:
                    if (requestCode == PicMgr.REQUEST_CODE_DOODLE) {
                        // The edited image's local path becomes the hand-held entry and is
                        // previewed from that file, and the add icon is hidden.
                        String path = data.getStringExtra("key_image_path");
                        verifyParam.certHoldPhotoUrl = path;
                        ivAddHand.setVisibility(View.GONE);
                        Glide.with(this).load(new File(path)).into(ivHand);
                    }
                    break;
                case RESULT_FACE:
                    if (requestCode == PicMgr.REQUEST_CODE_DOODLE) {
                        String path = data.getStringExtra("key_image_path");
                        verifyParam.eecFacePhotoUrl = path;
                        ivAddFace.setVisibility(View.GONE);
                        Glide.with(this).load(new File(path)).into(ivFace);
                    }
                    break;
            }
        }
    }

    private void recIDCard(String idCardSide, String filePath) {
        // Loading is dismissed in both onResult and onError.
        showLoading();

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismissLoading();
                // Only a non-null result whose image status is "normal" is used. Anything else
                // leaves verifyParam untouched and asks for a retake.
                if (result != null && StringUtils.equalsStr(result.getImageStatus(), "normal")) {
                    // Front side: the form shows values passed through nullToBar, while
                    // verifyParam gets nullToEmpty values so that save's empty checks still catch
                    // missing data.
                    if (StringUtils.equalsStr(idCardSide, IDCardParams.ID_CARD_SIDE_FRONT)) {
                        etName.setText(StringUtils.nullToBar(result.getName()));
                        tvSex.setText(StringUtils.nullToBar(result.getGender()));
                        tvNumber.setText(StringUtils.nullToBar(result.getIdNumber()));
                        etLocation.setText(StringUtils.nullToBar(result.getAddress()));

                        // The setText calls on etName and etLocation above already fired their
                        // watchers; these lines then overwrite certName and certAddress with the
                        // nullToEmpty values.
                        verifyParam.certName = StringUtils.nullToEmpty(result.getName());
                        verifyParam.certSex = StringUtils.nullToEmpty(result.getGender());
                        verifyParam.certNo = StringUtils.nullToEmpty(result.getIdNumber());
                        verifyParam.certAddress = StringUtils.nullToEmpty(result.getAddress());
                        verifyParam.certNation = StringUtils.nullToEmpty(result.getEthnic());
                        // OCR birthday digits are reformatted by getBirth; a missing birthday ends
                        // up as an empty string.
                        verifyParam.certBirthday = getBirth(StringUtils.nullToEmpty(result.getBirthday()));
                        // The front entry is set only after a successful read, so a failed read
                        // keeps the front slot empty for the save check.
                        verifyParam.certIconPhotoUrl = frontFilePath;

                        ivAddFront.setVisibility(View.GONE);
                        Glide.with(PMIDCardVerifyActivity.this).load(new File(frontFilePath)).into(ivFront);
                    } else if (StringUtils.equalsStr(idCardSide, IDCardParams.ID_CARD_SIDE_BACK)) {
                        // Back side: the issuer, start and end dates and the back photo path are
                        // stored, but no form field shows them.
                        verifyParam.certSignUnit = String.valueOf(result.getIssueAuthority());

                        StringBuilder sign = new StringBuilder(String.valueOf(result.getSignDate()));
                        // An 8-character date gets dashes after the year and the month (insert at
                        // 4, then at 7, which counts the first dash), e.g. 12345678 becomes
                        // 1234-56-78. Other lengths are stored unchanged.
                        if (String.valueOf(result.getSignDate()).length() == 8) {
                            sign.insert(4, "-");
                            sign.insert(7, "-");
                        }
                        verifyParam.certBeginDate = sign.toString();

                        StringBuilder end = new StringBuilder(String.valueOf(result.getExpiryDate()));
                        // The text 长期 (no expiry) maps to a fixed far-future end date instead of
                        // being formatted.
                        if (StringUtils.equalsStr(String.valueOf(result.getExpiryDate()),
                                "长期")) {
                            verifyParam.certEndDate = "2099-12-31";
                        } else if (String.valueOf(result.getExpiryDate()).length() == 8) {
                            end.insert(4, "-");
                            end.insert(7, "-");
                            verifyParam.certEndDate = end.toString();
                        } else {
                            verifyParam.certEndDate = end.toString();
                        }
                        verifyParam.certEmblemPhotoUrl = backFilePath;

                        ivAddBack.setVisibility(View.GONE);
                        Glide.with(PMIDCardVerifyActivity.this).load(new File(backFilePath)).into(ivBack);
                    }
                } else {
                    ToastUtils.showShort("未识别到有效信息，请重新拍照识别");
                }
            }

            @Override
            public void onError(OCRError error) {
                // An OCR error only shows a toast; verifyParam and the previews stay as they were.
                dismissLoading();
                ToastUtils.showShort("识别失败");
            }
        });
    }

    /**
     * 在年、月之后插入“-”
     */
    private String getBirth(String id) {
        // Empty input or input shorter than 6 characters gives an empty string. The second builder
        // starts from the first result, so index 7 lands after the month: 12345678 becomes
        // 1234-5678 and then 1234-56-78, and 123456 becomes 1234-56-.
        String data = "";
        if (StringUtils.isNotEmpty(id) && id.length() >= 6) {
            StringBuilder builder = new StringBuilder(id);
            builder.insert(4, "-");
            StringBuilder builder1 = new StringBuilder(builder.toString());
            builder1.insert(7, "-");
            data = builder1.toString();
        }
        return data;
    }

    @Override
    public void requestResult(HighAuthEntity data) {
        // A null entity leaves highAuth as it was, false by default.
        if (data != null) {
            this.highAuth = data.highAuth;
        }
    }

    @Override
    public void highAuthResult(HignAuthResultEntity result) {
        // verifyPassed must equal "1" to pass, and a missing result block counts as a failure. A
        // pass submits the same four-photo list as the plain path; a failure shows a toast and
        // submits nothing.
        if (result != null) {
            if (result.result != null) {
                verifyParam.highAuth = StringUtils.equalsStr(result.result.verifyPassed, "1");
            } else {
                verifyParam.highAuth = false;
            }
            if (verifyParam.highAuth) {
                picList.clear();
                picList.add(verifyParam.certIconPhotoUrl);
                picList.add(verifyParam.certEmblemPhotoUrl);
                picList.add(verifyParam.certHoldPhotoUrl);
                picList.add(verifyParam.eecFacePhotoUrl);
                getPresenter().approval(this, verifyParam, picList);
            } else {
                ToastUtils.showShort("公安认证失败，请重新拍摄您的正面照片");
            }
        }

        // Runs even for a null result, closing the loading shown before requestHighAuth.
        dismissLoading();
    }

    @Override
    public void requestAuthInfoResult(PMVerifyEntity data) {
        // Defaults to true so that a missing record demands all photos; a record with a front
        // photo URL counts as existing.
        isFirst = true;
        if (data != null) {
            isFirst = StringUtils.isEmpty(data.certIconPhotoUrl);
            this.verifyInfo = data;
            setData();
        }
    }

    private void setData() {
        // verifyParam is replaced before the setText calls below, so the text watchers write the
        // displayed name and address into the new object.
        verifyParam = getPresenter().copyData(verifyInfo, verifyParam);

        // Each saved photo URL is loaded by Glide into its preview and hides the add icon; empty
        // slots keep their icon.
        if (StringUtils.isNotEmpty(verifyInfo.certIconPhotoUrl)) {
            ivAddFront.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certIconPhotoUrl).into(ivFront);
        }

        if (StringUtils.isNotEmpty(verifyInfo.certEmblemPhotoUrl)) {
            ivAddBack.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certEmblemPhotoUrl).into(ivBack);
        }

        if (StringUtils.isNotEmpty(verifyInfo.certHoldPhotoUrl)) {
            ivAddHand.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certHoldPhotoUrl).into(ivHand);
        }

        if (StringUtils.isNotEmpty(verifyInfo.eecFacePhotoUrl)) {
            ivAddFace.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.eecFacePhotoUrl).into(ivFace);
        }

        etName.setText(StringUtils.nullToBar(verifyInfo.certName));
        tvSex.setText(StringUtils.nullToBar(verifyInfo.certSex));
        tvNumber.setText(StringUtils.nullToBar(verifyInfo.certNo));
        etLocation.setText(StringUtils.nullToBar(verifyInfo.certAddress));
    }

    @Override
    public void submitSucess(boolean success, String msg) {
        ToastUtils.showShort(msg);
        // On failure only the message is shown, and the screen stays open for another try.
        if (success) {
            finish();
        }
    }
}
