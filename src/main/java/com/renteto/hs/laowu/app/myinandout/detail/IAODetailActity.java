/*
 * Shows one in-and-out record. getData keeps the id passed in by IAOJumpUtils, and execute asks
 * IAODetailPresenter to fetch the record only when that id is not empty. The presenter hands the
 * result back through requestDataResult. That method fills the summary card, builds the time, note
 * and attachment titles from the status name, and lists the attachments in a horizontal strip.
 * Tapping an attachment opens images in an image viewer and office or text files in a web view,
 * judged by the file's extension.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.activity.WebViewActivity;
import com.renteto.hs.laowu.common.model.bean.FileTypeEnum;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardItemBean;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

public class IAODetailActity extends BaseActivity<IAODetailPresenter> implements IIAODetailView {
    @BindView(R.id.dcv_base)
    DetailCardView dcvBase;
    @BindView(R.id.tv_timeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_noteTitle)
    TextView tvNoteTitle;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_attchTitle)
    TextView tvAttchTitle;
    @BindView(R.id.rev_attach)
    RecyclerEmptyView revAttach;
    @BindView(R.id.ll_attach)
    LinearLayout llAttach;
    /**
     * Set by getData and read by execute, so getData must run first or no request is made.
     */
    private String joinLeaveId;

    @Override
    protected IAODetailPresenter createPresenter() {return new IAODetailPresenter();}

    @Override
    protected boolean getData(Intent intent) {
        // IAOJumpUtils stores a String under this key, so the Serializable read comes back as that
        // String.
        joinLeaveId = (String) intent.getSerializableExtra("inandout_data");
        return true;
    }

    @Override
    protected int getLayoutId() {return R.layout.actity_iao_detail;}

    @Override
    protected void initView() {
        setTitleString("进退场信息");
    }

    @Override
    protected void execute() {
        // With an empty or missing id, nothing is requested and the layout stays as inflated.
        if(StringUtils.isNotEmpty(joinLeaveId)){
            getPresenter().requestData(this,joinLeaveId);
        }
    }

    @Override
    public void requestDataResult(DetailEntity info) {
        // A null result, or one without details, leaves every view as laid out.
        if(info!=null&&info.details!=null){
            DetailCardBean detailCardBean = new DetailCardBean();
            detailCardBean.dataList.add(new DetailCardItemBean("项目名称",info.details.busProjectName));
            detailCardBean.dataList.add(new DetailCardItemBean("所属公司",info.details.busContractorName));
            detailCardBean.dataList.add(new DetailCardItemBean("状态",StringUtils.nullToBar(info.details.ejaCtypeName)));
            // Each section title is the status name plus a fixed suffix. For example, a status
            // name "进场" gives "进场时间", "进场说明" and "进场附件".
            tvTimeTitle.setText(StringUtils.nullToBar(info.details.ejaCtypeName)+"时间");
            tvNoteTitle.setText(StringUtils.nullToBar(info.details.ejaCtypeName)+"说明");
            tvAttchTitle.setText(StringUtils.nullToBar(info.details.ejaCtypeName)+"附件");
            dcvBase.setData(detailCardBean);
            tvTime.setText(StringUtils.nullToBar(info.details.ejaTime));
            tvNote.setText(StringUtils.nullToEmpty(info.details.executeNotes));
            // The horizontal layout manager is set even when the block is then hidden, so the
            // strip is ready whenever an adapter is attached.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            revAttach.setLayoutManager(linearLayoutManager);
            if(ListUtils.isNotEmpty(info.details.executeAccessory)){
                // The adapter gets the same list that the click handler indexes, so a clicked
                // row's position picks its own attachment.
                IAODetailAdapter iaoDetailAdapter = new IAODetailAdapter(this,info.details.executeAccessory);
                revAttach.setAdapter(iaoDetailAdapter);
                iaoDetailAdapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2() {
                    @Override
                    public void onItemClickListner(View view, int position, Object object) {
                        // 图片展示
                        DetailEntity.DetailsBean.ExecuteAccessoryBean executeAccessoryBean = info.details.executeAccessory.get(position);
                        // Image types are png, jpeg and jpg, checked against the FileTypeEnum ids
                        // through equalsIgnoreCaseStr. A null entry fails both branches.
                        if(executeAccessoryBean!=null&&(StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension, FileTypeEnum.PNG.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.JPEG.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.JPG.getId()))){
                            BrowseImageUtils.lookBigImg(IAODetailActity.this,executeAccessoryBean.fileHttpPath);
                        }else if(executeAccessoryBean!=null&&(StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.TXT.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.DOC.getId())
                                ||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.DOCX.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.EXCEL.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.EXCEL_XLSX.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.TXT.getId())||StringUtils.equalsIgnoreCaseStr(executeAccessoryBean.fileExtension,FileTypeEnum.PPT.getId()))){
                            // Text, Word, Excel and PowerPoint types load fileHttpPath in the
                            // office web view titled "附件". An extension in neither list makes the
                            // tap do nothing.
                            WebViewActivity.jumpToWebViewLoadOffice(IAODetailActity.this,executeAccessoryBean.fileHttpPath,"附件");
                        }
                    }
                });
            }else{
                // With no attachments, the whole attachment section, title included, is removed
                // from the layout.
                llAttach.setVisibility(View.GONE);
            }
        }

    }
}
