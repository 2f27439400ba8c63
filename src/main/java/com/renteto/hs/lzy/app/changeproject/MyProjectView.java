/*
 * Collapsible block for one organ: a header row with the organ name and an arrow, and a
 * RecyclerView of its projects that starts hidden. Tapping the header toggles the list, rotating
 * the arrow to 90 degrees and switching the header background. setDefaultExpandItem forces the
 * expanded state. The adapter marks the project whose id equals the stored user's busProjectId and
 * reports taps through OnItemClick together with the organ name.
 */
package com.renteto.hs.lzy.app.changeproject;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.RecycleViewDivider;
import com.renteto.hs.laowu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司 项目View
 */
public class MyProjectView extends LinearLayout {
    Context mContext;
    private LinearLayout llTitle;
    private TextView titleTV;
    private ImageView arrorIV;
    RecyclerView projectRV;

    /**
     * Copy of the projects that setList refills in place, so the adapter keeps reading this same
     * list instance.
     */
    private List<LzyProejctEntity.OrganListBean.ProjectListBean> projectList = new ArrayList<>();

    private MyAdapter adapter;

    public MyProjectView(Context context) {
        this(context, null);
    }


    public MyProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        init();

    }


    /**
     * Whether the list is visible. The header click and setDefaultExpandItem keep list visibility,
     * arrow rotation and header color in step with it.
     */
    private boolean isShow = false;

    private LzyProejctEntity.OrganListBean companyInfo;

    public void setList(LzyProejctEntity.OrganListBean companyInfo, List<LzyProejctEntity.OrganListBean.ProjectListBean> data) {
        // Empty data or a null organ leaves the view untouched: the title is not set, companyInfo
        // stays null and no rows appear.
        if (ListUtils.isEmpty(data) || companyInfo == null) {
            return;
        }
        this.companyInfo = companyInfo;
        titleTV.setText(StringUtils.nullToEmpty(companyInfo.organName));

        // Copies the entries rather than keeping the caller's list, then redraws every row.
        projectList.clear();
        projectList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void init() {
        // Inflates straight into this LinearLayout, so the header and the list become its
        // children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lzyproject, this);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_project_title);
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        projectRV = (RecyclerView) view.findViewById(R.id.rv_project);
        arrorIV = (ImageView) view.findViewById(R.id.iv_arrow);
        llTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the state. For example, collapsed (false) becomes true: the
                // list shows, the arrow turns to 90 and the header takes the background color.
                isShow = !isShow;
                projectRV.setVisibility(isShow ? VISIBLE : GONE);
                arrorIV.animate().rotation(isShow ? 90 : 0);
                llTitle.setBackgroundColor(isShow ? getResources().getColor(R.color.background) : getResources().getColor(R.color.white));
            }
        });

        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        projectRV.setLayoutManager(manager);
        projectRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter();
        projectRV.setAdapter(adapter);
        // Starts collapsed, matching isShow being false.
        projectRV.setVisibility(GONE);
        arrorIV.animate().rotation(0);
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this, view);

    }

    public void setDefaultExpandItem(boolean setCurrentProject) {
        // Only true has an effect; passing false does not collapse an expanded block.
        if (setCurrentProject) {
            isShow = setCurrentProject;
            projectRV.setVisibility(VISIBLE);
            arrorIV.animate().rotation(90);
            llTitle.setBackgroundColor(getResources().getColor(R.color.background));
        }

    }

    /**
     * 设置 点击 回调
     */
    interface OnItemClick {
        void onClickItem(View view, String companyName, LzyProejctEntity.OrganListBean.ProjectListBean projectInfo);

    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHodler> {
        @Override
        @NonNull
        public MyHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so onBindViewHolder sets full-width layout params on each
            // row.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lzyproject_item, null);
            // the view type equals the item position, see getItemViewType
            view.setTag(viewType);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position fixed when the row was created. A row created for
                    // position 2 carries tag 2 and reports projectList.get(2).
                    int position = (int) view.getTag();
                    if (onItemClick != null) {
                        onItemClick.onClickItem(v, companyInfo.organName, projectList.get(position));
                    }
                }
            });
            return new MyHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHodler holder, int position) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rootLL.setLayoutParams(params);

            // The right-hand icon is shown only on the row whose id equals the stored
            // busProjectId.
            if (projectList.get(position).busProjectId == UserMgr.getInstance().getUserInfo().busProjectId) {
                holder.rightIV.setVisibility(View.VISIBLE);
            } else {
                holder.rightIV.setVisibility(View.GONE);
            }

            holder.textView.setText(StringUtils.nullToEmpty(projectList.get(position).projectName));
        }

        @Override
        public int getItemCount() {
            if (projectList == null) {
                return 0;
            }
            return projectList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type stops rows from being reused at other
            // positions, which keeps each row's tag equal to its position.
            return position;
        }

        class MyHodler extends RecyclerView.ViewHolder {
            TextView textView;
            LinearLayout rootLL;
            ImageView rightIV;

            public MyHodler(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_project_item);
                rootLL = (LinearLayout) itemView.findViewById(R.id.ll_root);
                rightIV = (ImageView) itemView.findViewById(R.id.iv_right);
            }
        }
    }

    //回调
    private OnItemClick onItemClick;

    /**
     * Without a listener, row taps do nothing.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
