package com.cg.baseproject.view.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cg.baseproject.view.RecyclerEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one row layout (getLayoutId) bound by bindData. A null list is taken as empty.
 * A row click goes to the listener set here; with none set, to the RecyclerEmptyView's
 * AdapterView.OnItemClickListener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> datas;
    private OnItemClickListner2<T> onItemClickListner2;
    private OnItemClickListner<T> onItemClickListner;
    private RecyclerView recyclerView;

    public BaseRVAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);

    protected abstract int getLayoutId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        // Set before bindData, so a row that sets its own root click keeps it.
        if (onItemClickListner2 != null || onItemClickListner != null || hasListItemClickListener()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= datas.size()) {
                        return;
                    }
                    T data = datas.get(pos);
                    if (onItemClickListner2 != null) {
                        onItemClickListner2.onItemClickListner(v, pos, data);
                    }
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClickListner(pos, data);
                    }
                    if (onItemClickListner2 == null && onItemClickListner == null && hasListItemClickListener()) {
                        ((RecyclerEmptyView) recyclerView).performItemClick(v, pos);
                    }
                }
            });
        }
        bindData(holder, datas.get(position), position);
    }

    private boolean hasListItemClickListener() {
        return recyclerView instanceof RecyclerEmptyView && ((RecyclerEmptyView) recyclerView).getOnItemClickListener() != null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Replaces the rows (null = none) and redraws.
     */
    public void resetData(List<T> list) {
        this.datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends rows (next page) and redraws.
     */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListner(OnItemClickListner2<T> onItemClickListner2) {
        this.onItemClickListner2 = onItemClickListner2;
    }

    public void setOnItemClickListner(OnItemClickListner<T> onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner2<T> {
        void onItemClickListner(View v, int position, T data);
    }

    /**
     * Row click without the view: (position, data).
     */
    public interface OnItemClickListner<T> {
        void onItemClickListner(int position, T data);
    }
}
