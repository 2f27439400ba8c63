/*
 * Runs the real-name verification screen: the user photographs both sides of an ID card, adds a
 * hand-held photo and a face photo, then moves on to the bank-card step. Card photos go through
 * the OCR SDK, which fills verifyParam with the recognized identity fields. Hand and face photos
 * go through PicMgr and then the doodle editor before they fill idCardParam. On start the
 * presenter reports whether police verification is on and returns any saved record, which
 * pre-fills the form and decides whether photos are still required. Pressing next validates the
 * form, then either jumps straight to the bank-card screen or first sends a police check whose
 * answer arrives in highAuthResult.
 */
package com.renteto.hs.laowu.app.verify.idcard;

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
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.BitmapUtil;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.activity.ImageDoodleActivity;
import com.renteto.hs.laowu.app.verify.VerifyEntity;
import com.renteto.hs.laowu.app.verify.VerifyJumpUtils;
import com.renteto.hs.laowu.app.verify.VerifyParam;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.controler.PicMgr;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Desc: 实名认证界面
 */
public class IDCardVerifyActivity extends BaseActivity<IDCardVerifyPresenter> implements IIDCardVerifyView
{
    @BindView(R.id.iv_addFront) ImageView ivAddFront;//front
    @BindView(R.id.iv_addBack) ImageView ivAddBack;//back
    @BindView(R.id.et_name) EditText etName;//名字
    @BindView(R.id.tv_sex) TextView tvSex;//性别
    @BindView(R.id.tv_number) TextView tvNumber;//身份证号
    @BindView(R.id.et_location) EditText etLocation;//住址
    @BindView(R.id.iv_addHand) ImageView ivAddHand;//手持证件照
    @BindView(R.id.iv_addFace) ImageView ivAddFace;//人脸照

    @BindView(R.id.tv_next) TextView tvNext;//下一步
    @BindView(R.id.iv_front) ImageView ivFront;//身份证正面
    @BindView(R.id.iv_back) ImageView ivBack;//身份证背面
    @BindView(R.id.iv_hand) ImageView ivHand;//手持证件照
    @BindView(R.id.iv_face) ImageView ivFace;//人脸照


    /**
     * Identity fields collected for submission. They are written by the text watchers and by front
     * and back OCR, and setData replaces the whole object with the presenter's copy of a saved
     * record.
     */
    public VerifyParam verifyParam = new VerifyParam();//实名认证参数

    /**
     * Side tags passed to the OCR request and matched again in its callback to decide which fields
     * and which photo slot the result fills.
     */
    public static final String FRONT = "front";
    public static final String BACK = "back";
    public static final String HAND = "hand";
    public static final String FACE = "face";
    /**
     * One request code serves both card sides; onActivityResult tells front from back by the
     * content type the camera returns, not by the code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    public static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Tags handed to PicMgr and read back as the service_code extra, so a finished photo is routed
     * to the hand slot or the face slot.
     */
    public static final int RESULT_HAND = 1;//手持证件照
    public static final int RESULT_FACE = 2;//人脸照

    /**
     * Output paths chosen when the camera is launched and read again when its result arrives, so
     * they must keep their values until the OCR callback runs.
     */
    public String frontFilePath;
    public String backFilePath;
    /**
     * Paths of photos taken in this session. An empty value means the slot has no new photo:
     * either it was never touched or it is covered by a saved record.
     */
    public IDCardParam idCardParam = new IDCardParam();//实际认证信息
    public String filePath = "";

    private VerifyEntity verifyInfo;
    /**
     * Set in requestAuthInfoResult; it stays false until that response arrives, and while false
     * the photo checks in onViewClicked are not applied.
     */
    private boolean isFirst;//是否第一次上传

    /**
     * Whether police verification is required, as reported to requestResult; it stays false until
     * the presenter answers.
     */
    private boolean highAuth = false;

    @Override
    protected IDCardVerifyPresenter createPresenter()
    {
        return new IDCardVerifyPresenter();
    }

    @Override
    protected void initView()
    {
        setTitleString("实名认证");
        // Keeps certName in step with the field, including text set by OCR or setData, because
        // setText also fires afterTextChanged.
        etName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                verifyParam.certName = s.toString();
            }
        });

        // The same sync for the address field, writing into certAddress.
        etLocation.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                verifyParam.certAddress = s.toString();
            }
        });
    }

    @Override
    protected void execute()
    {
        // Both requests answer through view callbacks: the police flag arrives in requestResult
        // and the saved record in requestAuthInfoResult.
        getPresenter().getHighAuth(this);
        getPresenter().getAuthInfo(this);
    }

    @OnClick({R.id.rl_front, R.id.rl_back, R.id.rl_hand, R.id.rl_face, R.id.tv_next})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_front://正面照
                // 设置临时身份证正面保存的文件路径，调用拍照界面

                frontFilePath = new File(getApplication().getFilesDir(),
                        DateUtils.getCurrentTimeMillis() + ".jpg").getAbsolutePath();
                // The camera writes to the path just stored in frontFilePath, so recIDCard reads
                // the same file when the result returns. Each tap picks a new file named by the
                // current time and replaces the earlier path.
                Intent intent = new Intent(IDCardVerifyActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, frontFilePath);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.rl_back://拍摄背面照
                // 设置临时身份证反面保存的文件路径，调用拍照界面
                backFilePath = new File(getApplication().getFilesDir(),
                        DateUtils.getCurrentTimeMillis() + ".jpg").getAbsolutePath();
                Intent intent2 = new Intent(IDCardVerifyActivity.this, CameraActivity.class);
                intent2.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        new File(backFilePath).getAbsolutePath());
                intent2.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                break;
            // Hand and face photos go through PicMgr, tagged with RESULT_HAND or RESULT_FACE so
            // the result can be routed back to the right slot.
            case R.id.rl_hand:
                PicMgr.getInstance().takePicNew(this, true, 1, RESULT_HAND);
                break;
            case R.id.rl_face:
                PicMgr.getInstance().takePicNew(this, false, 1, RESULT_FACE);
                break;
            case R.id.tv_next:
                // Photo checks apply only on the first upload, while the identity fields below are
                // always required, filled either by front OCR or from the saved record. The police
                // check also needs a face photo: this session's or the saved record's.
                if (StringUtils.isEmpty(idCardParam.certIconPhotoUrl) && isFirst)
                {
                    ToastUtils.showShort("请拍照认证身份证正面");
                }
                else if (StringUtils.isEmpty(idCardParam.certEmblemPhotoUrl) && isFirst)
                {
                    ToastUtils.showShort("请拍照认证身份证背面");
                }
                else if (StringUtils.isEmpty(idCardParam.certHoldPhotoUrl) && isFirst)
                {
                    ToastUtils.showShort("请上传手持证件照");
                }
                else if (StringUtils.isEmpty(idCardParam.eecFacePhotoUrl) && (isFirst || highAuth
                        && (verifyInfo == null || StringUtils.isEmpty(verifyInfo.eecFacePhotoUrl))))
                {
                    // Reached because && binds tighter than ||: there is no new face photo and
                    // either this is a first upload, or the police check is on and no saved face
                    // photo can be used instead.
                    ToastUtils.showShort("请上传人脸照");
                }
                else if (StringUtils.isEmpty(verifyParam.certName) ||
                        StringUtils.isEmpty(verifyParam.certSex) ||
                        StringUtils.isEmpty(verifyParam.certNo) ||
                        StringUtils.isEmpty(verifyParam.certAddress) ||
                        StringUtils.isEmpty(verifyParam.certNation) ||
                        StringUtils.isEmpty(verifyParam.certBirthday))
                {
                    // Any identity field still empty sends the user back to rescan both sides,
                    // whether OCR left the field blank or the saved record lacked it.
                    ToastUtils.showShort("请重新拍照认证身份证正面及反面");
                }
                else
                {
                    // With police verification on, the check must pass before moving on; otherwise
                    // the collected params go straight to the bank-card step.
                    if (highAuth)
                    {
                        HighAuthParam highAuthParam = new HighAuthParam();
                        highAuthParam.idCardNumber = verifyParam.certNo;
                        highAuthParam.name = verifyParam.certName;
                        // A face photo from this session is sent as Base64 of what ivFace
                        // currently shows. Otherwise the saved URL is sent, and the face check
                        // above guarantees that URL is present whenever highAuth is on.
                        if (StringUtils.isNotEmpty(idCardParam.eecFacePhotoUrl))
                        {
                            highAuthParam.imageType = "BASE64";
                            highAuthParam.image = BitmapUtil.imageView2Base64(ivFace);
                        }
                        else
                        {
                            highAuthParam.imageType = "URL";
                            highAuthParam.image = verifyInfo.eecFacePhotoUrl;
                        }

                        // The loading dialog stays up until highAuthResult dismisses it.
                        showLoading();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(frontFilePath);
                        getPresenter().uploadJson(this, highAuthParam);
                    }
                    else
                    {
                        VerifyJumpUtils.jumpToBankCardActivity(this, verifyParam, idCardParam);
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if ((requestCode == REQUEST_CODE_CAMERA) && (resultCode == RESULT_OK))
        {
            if (data != null)
            {
                // The camera echoes back the content type, which picks the side to recognize and
                // the stored path to read.
                final String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType))
                {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType))
                    {
                        recIDCard(FRONT, frontFilePath);
                    }
                    else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType))
                    {
                        recIDCard(BACK, backFilePath);
                    }
                }
            }
        }

        // REQUEST_CODE_CHOOSE：拍照返回，REQUEST_CODE_DOODLE：涂鸦编辑返回
        if (!((requestCode == PicMgr.REQUEST_CODE_CHOOSE || requestCode == PicMgr.REQUEST_CODE_DOODLE) && resultCode == RESULT_OK))
            return;

        // A raw photo (REQUEST_CODE_CHOOSE) is first sent to the doodle editor, and only the edited result
        // (REQUEST_CODE_DOODLE) fills the hand or face slot.
        if (requestCode == PicMgr.REQUEST_CODE_CHOOSE)
        {
            ImageDoodleActivity.DoodleImage(this, data, PicMgr.REQUEST_CODE_DOODLE);
        }

        // Defaults to 0, which matches neither slot, so a result without the tag changes nothing.
        int serviceCode = data.getIntExtra("service_code", 0);
        switch (serviceCode)
        {
            case RESULT_HAND://拍摄手持证件照
                // For the CHOOSE result this test fails, so the switch does nothing until the
                // doodle editor returns.
                if (requestCode == PicMgr.REQUEST_CODE_DOODLE)
                {
                    // The edited image path becomes the slot's new photo and replaces the
                    // placeholder or the saved preview.
                    String path = data.getStringExtra("key_image_path");
                    idCardParam.certHoldPhotoUrl = path;
                    ivAddHand.setVisibility(View.GONE);
                    Glide.with(this).load(new File(path)).into(ivHand);
                }
                break;
            case RESULT_FACE://拍摄人脸照
                if (requestCode == PicMgr.REQUEST_CODE_DOODLE)
                {
                    String path = data.getStringExtra("key_image_path");
                    idCardParam.eecFacePhotoUrl = path;
                    ivAddFace.setVisibility(View.GONE);
                    Glide.with(this).load(new File(path)).into(ivFace);
                }
                break;

        }
    }

    /**
     * 执行身份证识别，并回调识别结果
     */
    private void recIDCard(final String idCardSide, String filePath)
    {

        // Shown here and dismissed in both onResult and onError.
        showLoading();
        // 设置身份证识别参数
        IDCardParams param = new IDCardParams();
        // Reads the file the camera wrote at the path stored when it was launched.
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);// 设置身份证正反面
        param.setDetectDirection(true);//检测朝向
        param.setImageQuality(20);// 设置质量水平
        // 调用身份证识别服务
        OCR.getInstance(IDCardVerifyActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>()
        {
            @Override
            public void onResult(IDCardResult result)
            {
                dismissLoading();
                // Only a result whose image status is normal is used; anything else, including a
                // null result, asks for a retake.
                if (result != null && StringUtils.equalsStr(result.getImageStatus(), "normal"))
                {
                    // Front side: the recognized number must equal the logged-in user's empCertNo,
                    // otherwise nothing is stored and the photo slot stays as it was.
                    if (StringUtils.equalsStr(idCardSide, FRONT))
                    {
                        //增加识别是否是当前登录用户验证
                        if (!StringUtils.equalsStr(StringUtils.nullToEmpty(result.getIdNumber()), UserMgr.getInstance().getUserInfo().empCertNo))
                        {
                            ToastUtils.showShort("请识别当前登录用户身份证");
                            return;
                        }
                        // The setText calls must come before the assignments below, because
                        // setText fires the watchers, which would otherwise leave the displayed
                        // nullToBar text in certName and certAddress.
                        etName.setText(StringUtils.nullToBar(result.getName()));
                        tvSex.setText(StringUtils.nullToBar(result.getGender()));
                        tvNumber.setText(StringUtils.nullToBar(result.getIdNumber()));
                        etLocation.setText(StringUtils.nullToBar(result.getAddress()));
                        verifyParam.certName = StringUtils.nullToEmpty(result.getName());//真实姓名
                        verifyParam.certSex = StringUtils.nullToEmpty(result.getGender());//性别
                        verifyParam.certNo = StringUtils.nullToEmpty(result.getIdNumber());//身份证号
                        verifyParam.certAddress = StringUtils.nullToEmpty(result.getAddress());//住址
                        verifyParam.certNation = StringUtils.nullToEmpty(result.getEthnic());
                        // getBirth turns an 8-character birthday into its dash-separated form.
                        verifyParam.certBirthday = getBirth(StringUtils.nullToEmpty(result.getBirthday()));

                        // The photo slot is filled only after a scan that succeeded and matched
                        // the user.
                        idCardParam.certIconPhotoUrl = frontFilePath;
                        ivAddFront.setVisibility(View.GONE);
                        Glide.with(IDCardVerifyActivity.this).load(new File(frontFilePath)).into(ivFront);
                    }
                    else if (StringUtils.equalsStr(idCardSide, BACK))
                    {
                        verifyParam.certSignUnit = String.valueOf(result.getIssueAuthority());//签发机构

                        // An 8-character sign date in yyyyMMdd form gets dashes at index 4 and
                        // then at index 7, giving yyyy-MM-dd; a value of any other length is kept
                        // as returned.
                        StringBuilder date = new StringBuilder(String.valueOf(result.getSignDate()));
                        if (String.valueOf(result.getSignDate()).length() == 8)
                        {
                            date.insert(4, "-");
                            date.insert(7, "-");
                        }
                        verifyParam.certBeginDate = date.toString();//起始日期
                        StringBuilder endDate = new StringBuilder(String.valueOf(result.getExpiryDate()));
                        // Long-term validity text is mapped to a fixed far-future end date. An
                        // 8-character date gets dashes the same way as the sign date, and any
                        // other value is kept unchanged.
                        if (StringUtils.equalsStr(String.valueOf(result.getExpiryDate()), "长期"))
                        {
                            verifyParam.certEndDate  = "2099-12-31";
                        }
                        else if (String.valueOf(result.getExpiryDate()).length() == 8)
                        {
                            endDate.insert(4, "-");
                            endDate.insert(7, "-");
                            verifyParam.certEndDate = endDate.toString();//结束日期
                        }
                        else
                        {
                            verifyParam.certEndDate = endDate.toString();//结束日期
                        }


                        // The back slot is filled whenever recognition succeeded, however the
                        // dates were parsed.
                        idCardParam.certEmblemPhotoUrl = backFilePath;
                        ivAddBack.setVisibility(View.GONE);
                        Glide.with(IDCardVerifyActivity.this).load(new File(backFilePath)).into(ivBack);
                    }
                }
                else
                {
                    ToastUtils.showShort("未识别到有效信息，请重新拍照识别");
                }
            }

            @Override
            public void onError(OCRError error)
            {
                // An SDK error leaves all fields and slots as they were.
                dismissLoading();
                ToastUtils.showShort("识别失败");
            }
        });
    }

    /**
     * Inserts a dash at index 4, then at index 7 of the longer string: yyyyMMdd becomes yyyy-MMdd,
     * then yyyy-MM-dd. An empty input, or one shorter than 6 characters, yields an empty string.
     */
    private String getBirth(String birth)
    {
        String formatted ="";
        if (StringUtils.isNotEmpty(birth) && birth.length()>=6){
            StringBuilder builder = new StringBuilder(birth);
            formatted = builder.insert(4, "-").toString();
            formatted = new StringBuilder(formatted).insert(7, "-").toString();
        }
        return formatted;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_idcard_verify;
    }

    @Override
    protected boolean getData(Intent intent)
    {
        return true;
    }

    @Override
    public void requestResult(HighAuthEntity entity)
    {
        // A null entity leaves the flag at its current value, which is false by default.
        if (entity!=null){
            highAuth = entity.highAuth;
        }
    }

    @Override
    public void highAuthResult(HignAuthResultEntity result)
    {
        // A verifyPassed value of "1" means passed, and a missing inner result counts as failed. A
        // null response neither navigates nor warns; it only dismisses the loading dialog.
        if (result!=null){
            if (result.result != null){
                verifyParam.highAuth = StringUtils.equalsStr(result.result.verifyPassed,"1");
            }else{
                verifyParam.highAuth = false;
            }

            // Only a passed check moves on, carrying verifyParam.highAuth set to true into the
            // bank-card step.
            if (verifyParam.highAuth){
                VerifyJumpUtils.jumpToBankCardActivity(this, verifyParam, idCardParam);
            }else{
                ToastUtils.showShort("公安认证失败，请重新拍摄您的正面照片");
            }
        }
        dismissLoading();
    }

    @Override
    public void requestAuthInfoResult(VerifyEntity verifyEntity)
    {
        // 默认视为首次上传
        isFirst = true;
        if (verifyEntity != null)
        {
            // A saved record without a front photo still counts as a first upload, so the photos
            // remain required.
            isFirst = StringUtils.isEmpty(verifyEntity.certIconPhotoUrl);
            verifyInfo = verifyEntity;
            setData();
        }
    }

    private void setData()
    {
        // The presenter's copy replaces verifyParam, so saved identity fields pass the next-step
        // check without a rescan.
        verifyParam = getPresenter().copyData(verifyInfo,verifyParam);
        // 身份证照
        if (StringUtils.isNotEmpty(verifyInfo.certIconPhotoUrl))
        {
            // A saved photo blanks the local path: the slot shows the saved URL but holds no new
            // file unless the user retakes the photo.
            idCardParam.certIconPhotoUrl = "";
            ivAddFront.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certIconPhotoUrl).into(ivFront);
        }
        if (StringUtils.isNotEmpty(verifyInfo.certEmblemPhotoUrl))
        {
            idCardParam.certEmblemPhotoUrl = "";
            ivAddBack.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certEmblemPhotoUrl).into(ivBack);
        }
        if (StringUtils.isNotEmpty(verifyInfo.certHoldPhotoUrl))
        {
            idCardParam.certHoldPhotoUrl = "";
            ivAddHand.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.certHoldPhotoUrl).into(ivHand);
        }
        if (StringUtils.isNotEmpty(verifyInfo.eecFacePhotoUrl))
        {
            idCardParam.eecFacePhotoUrl = "";
            ivAddFace.setVisibility(View.GONE);
            Glide.with(this).load(verifyInfo.eecFacePhotoUrl).into(ivFace);
        }


        // These setText calls also fire the watchers, so certName and certAddress end up holding
        // the displayed nullToBar text.
        etName.setText(StringUtils.nullToBar(verifyInfo.certName));
        tvSex.setText(StringUtils.nullToBar(verifyInfo.certSex));
        tvNumber.setText(StringUtils.nullToBar(verifyInfo.certNo));
        etLocation.setText(StringUtils.nullToBar(verifyInfo.certAddress));
    }
}
