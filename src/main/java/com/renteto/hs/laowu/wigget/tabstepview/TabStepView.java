/*
 * Shows a horizontal strip of step names in a RecyclerView inflated into this layout. The view
 * keeps one list, which is given to the inner adapter when the view is built. setList and addItem
 * change that list in place, notify the adapter, and scroll to the last entry so the newest step
 * stays in view. Taps the adapter reports are passed to the listener set through setOnItemClick,
 * with the item cast to the element type.
 */
package com.renteto.hs.laowu.wigget.tabstepview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.ArrayList;
import java.util.List;

public class TabStepView<T extends TabStepBean> extends LinearLayout {

    private RecyclerView recyclerView;
    OnItemClick onItemClick;
    /**
     * init passes this instance to the adapter, so setList clears and refills it instead of
     * replacing the field; the adapter keeps the object it was given.
     */
    List<T> list = new ArrayList<>();
    MyAdapter adapter;
    private final Context mContext;

    public TabStepView(Context context) {
        this(context, null);
    }

    public TabStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as the root puts the layout's children inside TabStepView, so
        // rv_item is found in that tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_stepview, this);
        recyclerView = view.findViewById(R.id.rv_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        // onItemClick is read at tap time, so a listener set after construction still receives
        // clicks; the item is cast to T without a check.
        adapter.setOnItemClickListner((pos, obj) -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(pos, (T) obj);
            }
        });
        ButterKnife.bind(this, view);
    }


    /**
     * A null argument leaves the current items and scroll position unchanged.
     */
    final void setList(List<T> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            // Scrolls to the last index, so after three steps are loaded the third step is brought
            // into view.
            recyclerView.scrollToPosition(list.size() - 1);
        }
    }

    public void addItem(T t) {
        list.add(t);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(list.size() - 1);
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick<T> {
        void onItemClick(int pos, T t);
    }

    /**
     * Binds each bean's name into tv_item, showing a null name as empty text.
     */
    class MyAdapter<T extends TabStepBean> extends BaseRVAdapter<T> {

        public MyAdapter(Context context, List<T> datas) {
            super(context, datas);
        }

        @Override
        protected void bindData(BaseViewHolder holder, T t, int position) {
            TextView view = holder.getView(R.id.tv_item);
            view.setText(StringUtils.nullToEmpty(t.name));
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_tabstep_view_item;
        }
    }
}
