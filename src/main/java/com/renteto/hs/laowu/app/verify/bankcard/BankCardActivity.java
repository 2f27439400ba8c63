/*
 * Collects the bank card or social security card step of real-name verification and sends it for
 * approval. getData takes the verification and ID card parameters from the intent and queues the
 * four ID photo paths, and initView fills the form from them through setData. For a bank card,
 * tapping the card area opens the OCR camera; onActivityResult passes the captured file to
 * recBankCard, which writes the recognized bank name and number into verifyParam. For a social
 * card, the photo returns through the picker and the doodle editor, and the name and number are
 * typed in. Saving adds the card photo path to the queue and calls the presenter's approval, whose
 * outcome comes back through submitSucess.
 */
package com.renteto.hs.laowu.app.verify.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.cg.baseproject.dialog.DialogUIUtils;
import com.cg.baseproject.dialog.bean.TieBean;
import com.cg.baseproject.dialog.listener.DialogUIItemListener;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.app.main.activity.ImageDoodleActivity;
import com.renteto.hs.laowu.app.verify.VerifyParam;
import com.renteto.hs.laowu.app.verify.idcard.IDCardParam;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.controler.PicMgr;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BankCardActivity extends BaseActivity<BankCardPresenter> implements IBankCardView{

    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_addCard)
    ImageView ivAddCard;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.tv_bankNo)
    TextView tvBankNo;
    @BindView(R.id.et_bankArea)
    EditText etBankArea;
    @BindView(R.id.et_branchName)
    EditText etBranchName;
    @BindView(R.id.et_branchNo)
    EditText etBranchNo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.etSocialName)
    EditText etSocialName;
    @BindView(R.id.etSocialNo)
    EditText etSocialNo;
    @BindView(R.id.llSocial)
    LinearLayout llSocial;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Verification data from the intent extra verify_data; the form reads it and writes it back,
     * and the same object goes to the presenter. initView and the click handlers use it without a
     * null check, so the launching intent must supply it.
     */
    private VerifyParam verifyParam;
    private IDCardParam idCardParam;
    /**
     * Upload paths in a fixed order: indices 0 to 3 hold the ID photo paths from getData and index
     * 4 holds the card photo, and the presenter reads them back by these positions.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Options for the card-type sheet; each bean's id (0 for bank card, 1 for social card) is
     * copied into verifyParam.type when picked.
     */
    private List<TieBean> cardTypeList;

    /**
     * Request code for the OCR camera. Social card photos come back under REQUEST_CODE_CHOOSE/REQUEST_CODE_DOODLE instead.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Service code passed to PicMgr for the social card photo; onActivityResult accepts the edited
     * image only when the returned service_code equals it.
     */
    public static final int RESULT_CARD = 1;

    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @Override
    protected boolean getData(Intent data) {
        verifyParam = (VerifyParam) data.getSerializableExtra("verify_data");
        idCardParam = (IDCardParam) data.getSerializableExtra("idcard_data");
        if (idCardParam != null) {
            list.add(idCardParam.certIconPhotoUrl);
            list.add(idCardParam.certEmblemPhotoUrl);
            list.add(idCardParam.certHoldPhotoUrl);
            list.add(idCardParam.eecFacePhotoUrl);
        }
        return true;
    }

    /**
     * Type 0 shows the bank section with its recognized fields; any other type shows the social
     * section, which reuses bankName and cardNo as the social card's name and number.
     */
    private void setData(){
        if (verifyParam != null) {
            if (verifyParam.type == 0) {
                tvBankName.setText(StringUtils.nullToEmpty(verifyParam.bankName));
                tvBankNo.setText(StringUtils.nullToEmpty(verifyParam.cardNo));
                etBankArea.setText(StringUtils.nullToEmpty(verifyParam.cardBranchArea));
                etBranchName.setText(StringUtils.nullToEmpty(verifyParam.cardBranchName));
                etBranchNo.setText(StringUtils.nullToEmpty(verifyParam.openBranchNo));
                tvCardType.setText("银行卡");
                llBank.setVisibility(View.VISIBLE);
                llSocial.setVisibility(View.GONE);
            } else {
                etSocialName.setText(StringUtils.nullToEmpty(verifyParam.bankName));
                etSocialNo.setText(StringUtils.nullToEmpty(verifyParam.cardNo));
                tvCardType.setText("社保卡");
                llBank.setVisibility(View.GONE);
                llSocial.setVisibility(View.VISIBLE);
            }
            // An existing card picture URL counts as the uploaded photo, so the cardFilePath check
            // on save passes without a new photo; tmpFilePath is cleared because no camera capture
            // is pending.
            if (StringUtils.isNotEmpty(verifyParam.cardPictureUrl)) {
                tmpFilePath = "";
                cardFilePath = verifyParam.cardPictureUrl;
                ivAddCard.setVisibility(View.GONE);
                Glide.with(this).load(verifyParam.cardPictureUrl).into(ivCard);
            }
        }
    }

    @Override
    protected void initView() {
        setTitleString("实名认证");
        setData();
        cardTypeList = new ArrayList<>();
        TieBean bean = new TieBean("银行卡", 0);
        TieBean bean1 = new TieBean("社保卡", 1);
        cardTypeList.add(bean);
        cardTypeList.add(bean1);
        // Clicks and saving follow the section setData has chosen: any type other than 0 is a social card.
        verifyParam.type = verifyParam.type == 0 ? 0 : 1;
    }

    @Override
    protected void execute() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_verify;
    }

    @OnClick({R.id.rl_card, R.id.tv_save, R.id.llCardType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card:
                if (verifyParam.type == 0) {
                    // The capture goes to a new file in the app's files directory, named by the
                    // current milliseconds; tmpFilePath keeps the path so that onActivityResult
                    // can hand the same file to OCR.
                    tmpFilePath = new File(getApplication().getFilesDir(), DateUtils.getCurrentTimeMillis() + ".jpg").getAbsolutePath();
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, new File(tmpFilePath).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "bankCard");
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                } else if (verifyParam.type == 1) {
                    // Social cards skip OCR: PicMgr picks a photo tagged with RESULT_CARD.
                    PicMgr.getInstance().takePicNew(this,true,1,RESULT_CARD);
                }

                break;
            case R.id.tv_save:
                // The branch fields are read for either card type and are blank for a social card
                // after a type switch, because the switch empties them.
                String bankArea = etBankArea.getText().toString();
                String branchName = etBranchName.getText().toString();
                String branchNo = etBranchNo.getText().toString();
                // A recognized photo, an edited social photo or the URL preloaded by setData must
                // be present before the card details are checked.
                if (StringUtils.isEmpty(cardFilePath)) {
                    ToastUtils.showShort("请上传卡证图片");
                    break;
                }
                // For social cards the typed name and number overwrite bankName and cardNo, so the
                // non-empty check below covers them too.
                if (verifyParam.type == 1) {
                    verifyParam.bankName = etSocialName.getText().toString();
                    verifyParam.cardNo = etSocialNo.getText().toString();
                    if (StringUtils.isEmpty(verifyParam.bankName) || StringUtils.isEmpty(verifyParam.cardNo)) {
                        ToastUtils.showShort("请填写社保卡信息");
                        break;
                    }
                }
                // Index 4, after the four ID paths; a later tap replaces it.
                if (list.size() > 4) list.set(4, cardFilePath); else list.add(cardFilePath);
                if (verifyParam != null) {
                    verifyParam.cardBranchArea = bankArea;
                    verifyParam.cardBranchName = branchName;
                    verifyParam.openBranchNo = branchNo;
                    // For bank cards, bankName and cardNo come only from OCR in recBankCard or
                    // from the preloaded data, so an empty value means the card has to be
                    // photographed again.
                    if (StringUtils.isNotEmpty(verifyParam.bankName) && StringUtils.isNotEmpty(verifyParam.cardNo)) {
                        showLoading();
                        // The loading indicator shown here is closed by submitSucess, or by the
                        // presenter when the upload fails.
                        getPresenter().approval(this,verifyParam, list);
                    } else {
                        ToastUtils.showShort("银行卡信息不能为空，请重新拍照识别");
                    }
                }
                break;
            case R.id.llCardType:
                showBottomDialog(cardTypeList, "选择卡证类型");
                break;
        }
    }

    private void showBottomDialog(final List<TieBean> items, String title) {
        DialogUIUtils.showMdBottomSheet(BankCardActivity.this, true, title, items, items.size(), true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                tvCardType.setText(text);
                // Every pick, including the current type, clears cardFilePath. A photo taken for
                // the other type therefore cannot be saved, and the preview returns to the
                // placeholder.
                verifyParam.type = cardTypeList.get(position).getId();
                cardFilePath = "";
                if (cardTypeList.get(position).getId() == 0) {
                    tvTip.setText("请拍摄您的银行卡正面进行信息识别");
                    llBank.setVisibility(View.VISIBLE);
                    llSocial.setVisibility(View.GONE);
                    // The hidden social fields are emptied so that switching back later starts
                    // blank.
                    etSocialName.setText("");
                    etSocialNo.setText("");
                    Glide.with(BankCardActivity.this).load("").into(ivCard);
                    ivCard.setBackgroundResource(R.mipmap.icon_bankcard);
                    ivAddCard.setVisibility(View.VISIBLE);
                } else if (cardTypeList.get(position).getId() == 1) {
                    tvTip.setText("请拍摄您的社保卡正面");
                    llBank.setVisibility(View.GONE);
                    llSocial.setVisibility(View.VISIBLE);
                    // Blanking the branch fields matters because save copies them into verifyParam
                    // for either card type.
                    etBankArea.setText("");
                    etBranchName.setText("");
                    etBranchNo.setText("");
                    tvBankName.setText("");
                    tvBankNo.setText("");
                    Glide.with(BankCardActivity.this).load("").into(ivCard);
                    ivCard.setBackgroundResource(R.mipmap.icon_bankcard);
                    ivAddCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    private String tmpFilePath;
    private String cardFilePath;
    /**
     * Card number from the last OCR result, taken from a JSON words field when the SDK returns the
     * number in that form.
     */
    private String cardNo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition runs only for a successful camera capture of bank card content, and the
        // return skips the social card handling below.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(type) && CameraActivity.CONTENT_TYPE_BANK_CARD.equals(type)) {
                    recBankCard(tmpFilePath);
                    return;
                }
            }
        }
        // social security card photo: picked picture goes through the doodle editor first
        if ((requestCode == PicMgr.REQUEST_CODE_CHOOSE || requestCode == PicMgr.REQUEST_CODE_DOODLE) && resultCode == RESULT_OK) {
            // Request REQUEST_CODE_CHOOSE is the picked picture. It is forwarded to the doodle editor, whose
            // result returns as REQUEST_CODE_DOODLE.
            if (requestCode == PicMgr.REQUEST_CODE_CHOOSE)
                ImageDoodleActivity.DoodleImage(this, data, PicMgr.REQUEST_CODE_DOODLE);
            // service_code carries the code given to PicMgr, and is 0 when the extra is absent.
            int from = data.getIntExtra("service_code",0);
            // Only the editor's result with service_code RESULT_CARD sets the card photo.
            if (from == RESULT_CARD && requestCode == PicMgr.REQUEST_CODE_DOODLE) {
                // The edited image's local path becomes the card photo and is previewed from the
                // file.
                cardFilePath = data.getStringExtra("key_image_path");
                ivAddCard.setVisibility(View.GONE);
                Glide.with(this).load(new File(cardFilePath)).into(ivCard);
            }
        }
    }

    /**
     * Sends the captured file to the OCR bank card recognizer. A result is accepted only for a
     * debit card that has both a bank name and a number; anything else shows the retry message.
     */
    private void recBankCard(String path) {
        showLoading();
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));
        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismissLoading();
                if (result != null) {
                    // The card type is compared through its string form with Debit, so other card
                    // types fall to the retry message even when a name and number were read.
                    if (StringUtils.equalsStr(result.getBankCardType().toString(), "Debit") && StringUtils.isNotEmpty(result.getBankName()) && StringUtils.isNotEmpty(result.getBankCardNumber())) {
                        tvBankName.setText(StringUtils.nullToBar(result.getBankName()));
                        String card = result.getBankCardNumber();
                        // When the number text contains words, it is parsed as JSON and its words
                        // field is used, defaulting to empty. If parsing fails, cardNo keeps its
                        // previous value.
                        if (card.contains("words")) {
                            try {
                                JSONObject json = new JSONObject(result.getBankCardNumber());
                                cardNo = json.optString("words", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            cardNo = card;
                        }
                        tvBankNo.setText(StringUtils.nullToBar(cardNo));
                        if (verifyParam != null) {
                            verifyParam.bankName = result.getBankName();
                            verifyParam.cardNo = cardNo;
                        }
                        // The photo becomes cardFilePath only after recognition succeeds. The
                        // branch fields are cleared because they belonged to the previous card.
                        cardFilePath = path;
                        ivAddCard.setVisibility(View.GONE);
                        Glide.with(BankCardActivity.this).load(new File(path)).into(ivCard);
                        etBankArea.setText("");
                        etBranchName.setText("");
                        etBranchNo.setText("");
                    } else {
                        ToastUtils.showShort("未识别到有效信息，请重新拍照识别");
                    }

                } else {
                    ToastUtils.showShort("未识别到有效信息，请重新拍照识别");
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failed recognition leaves the previous card data and photo as they were.
                dismissLoading();
                ToastUtils.showShort("识别失败");
            }
        });
    }

    @Override
    public void submitSucess(boolean sucess, String msg) {
        dismissLoading();
        ToastUtils.showShort(msg);
        if (sucess) {
            MainJumpUtils.jumpToMainActivity(this);
        }
    }
}
