/*
 * Renders one approval's content entries as "name: value" rows inside the outer list row. The
 * approval's status text, coloured by its ApproveEnum code, is shown under the last row.
 * ApproveAdapter creates one instance per bound approval and passes in the status code and name
 * that every row shares.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class ApproveItemAdapter extends BaseRVAdapter<ApproveEntity.ListBean.ContentBean> {

    private Context context;
    /**
     * Chooses the status text colour by comparing against ApproveEnum codes.
     */
    private int approvalStatusCode;
    /**
     * Shown as the status label text.
     */
    private String approvalStatusCodeName;

    public ApproveItemAdapter(Context context, List<ApproveEntity.ListBean.ContentBean> datas, int approvalStatusCode,String approvalStatusCodeName) {
        super(context, datas);
        this.context = context;
        this.approvalStatusCode = approvalStatusCode;
        this.approvalStatusCodeName = approvalStatusCodeName;
    }


    @Override
    protected void bindData(BaseViewHolder holder, ApproveEntity.ListBean.ContentBean data, int position) {
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        tv_status.setText(StringUtils.nullToBar(approvalStatusCodeName));
        // In-progress and pending statuses show blue. Rejected and returned show red, passed shows
        // green, and voided shows black. Any other code leaves the colour the view already had.
        if (approvalStatusCode == ApproveEnum.SPZ.getCode() || approvalStatusCode == ApproveEnum.DZX.getCode()) {
            tv_status.setTextColor(context.getResources().getColor(R.color.blue));
        }
        else if (approvalStatusCode == ApproveEnum.SPJJ.getCode() || approvalStatusCode == ApproveEnum.ZZTH.getCode()) {
            tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }

        else if (approvalStatusCode == ApproveEnum.ZZTG.getCode()) {
            tv_status.setTextColor(context.getResources().getColor(R.color.green));
        }
        else if (approvalStatusCode == ApproveEnum.YZF.getCode()) {
            tv_status.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Name and value each pass through StringUtils.nullToBar separately, so a missing one
        // affects only its own side of the colon.
        holder.setText(R.id.tv_content, StringUtils.nullToBar(data.name) + ": " + StringUtils.nullToBar(data.value));
        // the status is shown only under the last content row
        if (position == datas.size() - 1) {
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_approve_item_item;
    }
}
