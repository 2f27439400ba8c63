/*
 * Lists file attachments by name and opens the tapped one. Each row shows a FileBean's fileName,
 * and a click passes that bean's extension and HTTP path to FileTransMgr along with the stored
 * context. Both the contract and education adapters nest it to show a record's accessory files.
 */
package com.renteto.hs.laowu.app.mycontract;

import android.content.Context;
import android.view.View;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.common.model.bean.FileBean;
import com.renteto.hs.laowu.network.FileTransMgr;

import java.util.List;

public class AttachAdapter extends BaseRVAdapter<FileBean> {
    /**
     * Kept so the click listener can open the file with the adapter's context.
     */
    private Context context;
    public AttachAdapter(Context context, List<FileBean> mDatas) {
        super(context, mDatas);
        this.context=context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, FileBean data, int position) {
        holder.setText(R.id.tv_attachName,data.fileName);
        // A fresh listener is set on every bind, replacing the one from the row this holder showed
        // before, so a recycled row always opens its current file.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileTransMgr.openFileActivity(context,data.fileExtension, data.fileHttpPath);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_contract_attach;
    }
}
