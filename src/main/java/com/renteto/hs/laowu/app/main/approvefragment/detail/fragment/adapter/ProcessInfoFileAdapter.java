/*
 * Lists attachments with name, size, upload time and uploader, plus an icon, and opens each one on
 * tap. Image files (png, jpeg and jpg by FileTypeEnum id, compared case-insensitively) load a
 * Glide preview and open in a large-image viewer. Office and text types open in WebViewActivity.
 * Any other extension shows the generic file icon and does nothing on tap. The bound FileBean is
 * stored as the row's tag, and the click handler reads it back from there.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.GlideUtil;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.common.activity.WebViewActivity;
import com.renteto.hs.laowu.common.model.bean.FileBean;
import com.renteto.hs.laowu.common.model.bean.FileTypeEnum;
import com.renteto.hs.laowu.utils.BrowseImageUtils;

import java.util.List;

public class ProcessInfoFileAdapter extends BaseRVAdapter<FileBean> {

    public ProcessInfoFileAdapter(Context context, List<FileBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final FileBean data, int position) {
        holder.setText(R.id.tv_file_name, data.fileName);
        // Size is printed as stored with a K appended; a fileSize of 12 reads "12K".
        holder.setText(R.id.tv_file_size, data.fileSize + "K");
        // uploadTime must be a decimal long string, because Long.parseLong throws
        // NumberFormatException otherwise. The formatted time is followed by a fixed label and the
        // uploader name.
        holder.setText(R.id.tv_file_time, DateUtils.getDetailTime(Long.parseLong(data.uploadTime)) + "来自" + StringUtils.nullToBar(data.uploadUserName));
        ImageView iv_file_icon = (ImageView) holder.getView(R.id.iv_file_icon);
        if (data!=null&&(StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.PNG.getId())
                || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.JPEG.getId())
                || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.JPG.getId()))){
            GlideUtil.load(mContext, data.fileHttpPath, iv_file_icon);
        }else {
            // A recycled row may still show (or be loading) another file's preview.
            Glide.with(mContext).clear(iv_file_icon);
            iv_file_icon.setBackgroundResource(R.mipmap.file_icon);
        }
        // The tag and listener are set again on every bind, so a click on a recycled row sees the
        // file that row currently shows.
        holder.getRootView().setTag(data);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileBean fileBean = (FileBean) v.getTag();
                if (fileBean!=null&&(StringUtils.equalsIgnoreCaseStr(fileBean.fileExtension, FileTypeEnum.PNG.getId())
                        || StringUtils.equalsIgnoreCaseStr(fileBean.fileExtension, FileTypeEnum.JPEG.getId())
                        || StringUtils.equalsIgnoreCaseStr(fileBean.fileExtension, FileTypeEnum.JPG.getId()))){
                    // Image extensions open the full-size image from fileHttpPath.
                    BrowseImageUtils.lookBigImg(mContext, fileBean.fileHttpPath);
                }else if (data!=null&&(StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.TXT.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.DOC.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.DOCX.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.EXCEL.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.EXCEL_XLSX.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.TXT.getId())
                        || StringUtils.equalsIgnoreCaseStr(data.fileExtension, FileTypeEnum.PPT.getId()))){
                    // Office and text extensions open the file's URL in WebViewActivity with a
                    // fixed title; any other extension falls through with no action.
                    WebViewActivity.jumpToWebViewLoadOffice(mContext, data.fileHttpPath, "附件");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_process_info_file_item;
    }
}
