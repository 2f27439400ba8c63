/*
 * Binds each approval summary to a list row, showing its title, apply time, an icon picked from
 * its approvalType, and a nested list of its content rows. The nested list gets a new
 * ApproveItemAdapter on every bind. Tapping any nested row opens the detail screen for the outer
 * approval. That call also passes the visibility flag, which ApproveFragment sets to say whether
 * "my approval" mode is active.
 */
package com.renteto.hs.laowu.app.main.approvefragment.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.ApproveJumpUtils;

import java.util.List;

/**
 * Row adapter for ApproveFragment's RefreshListView. Each item is one approval, and its content
 * entries are shown by the nested adapter.
 */
public class ApproveAdapter extends BaseRVAdapter<ApproveEntity.ListBean> {

    /**
     * True in "my approval" mode, where the fragment's tab bar is visible. It is forwarded
     * unchanged to the detail screen.
     */
    private boolean visibility;

    private Context context;

    public ApproveAdapter(Context context, List<ApproveEntity.ListBean> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ApproveEntity.ListBean data, int position) {
        holder.setText(R.id.tv_title, StringUtils.nullToBar(data.title));
        holder.setText(R.id.tv_time, StringUtils.nullToBar(data.applyTime));
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);

//入职
        if (StringUtils.equalsStr(data.approvalType,"entryAndExitApproval")) {
            // approvalType is matched against five fixed strings in turn, and the first match
            // picks the icon.
            iv_icon.setImageResource(R.mipmap.icon_rulizhi);
        }
        //工资核销
        else if (StringUtils.equalsStr(data.approvalType,"verificationAndApproval")) {
            iv_icon.setImageResource(R.mipmap.icon_gongzihexiao);
        }
        //进出厂
        else if (StringUtils.equalsStr(data.approvalType,"entranceAndExitManagement")) {
            iv_icon.setImageResource(R.mipmap.icon_jinchuchang);
        }
        //工资发放
        else if (StringUtils.equalsStr(data.approvalType,"salaryPaymentApproval")) {
            iv_icon.setImageResource(R.mipmap.icon_gongzifafang);
        }
        //异常考勤
        else if (StringUtils.equalsStr(data.approvalType,"attendanceAppeal")) {
            iv_icon.setImageResource(R.mipmap.icon_yichangkaoqin);
        } else {
            // Any type string outside the five known ones gets the default list icon.
            iv_icon.setImageResource(R.mipmap.icon_approve_list_moren);
        }
        RecyclerEmptyView rev_content = (RecyclerEmptyView) holder.getView(R.id.rev_content);

        // The status code and name belong to the whole approval, so every content row receives the
        // same pair. The nested adapter shows the status under the last row only.
        ApproveItemAdapter adapter = new ApproveItemAdapter(context, data.content,data.approvalStatusCode,data.approvalStatusCodeName);
        rev_content.setAdapter(adapter);
        // Tapping any content row opens the approval as a whole, not the clicked content entry.
        adapter.setOnItemClickListner(new OnItemClickListner2() {
            @Override
            public void onItemClickListner(View v, int position, Object data2) {
                // The field visibility is read when the tap happens, not when the row is bound. A
                // mode switch after binding is therefore still honoured.
                ApproveJumpUtils.jumpToApproveDetailActivity(context, data.combinationId,visibility);
            }
        });

    }

    /**
     * Does not rebind any rows. The new value only matters for later taps.
     */
    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_approve_fragment_item;
    }
}
