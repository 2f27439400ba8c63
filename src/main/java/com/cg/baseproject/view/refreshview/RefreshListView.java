package com.cg.baseproject.view.refreshview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list with load-more: a SwipeRefreshLayout around a vertical RecyclerView, an
 * empty view and an error view.
 * <p>
 * Pulling down calls onRefresh(); scrolling to the last row calls onLoadMore() once, until the
 * answer arrives through setList / showEmptyView / showErrorView. An empty next page ends the
 * paging until the next refresh, and keeps the rows already shown. Tapping a row calls
 * onItemClick(position, row); tapping the error view refreshes.
 */
public class RefreshListView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView emptyView;
    private final TextView errorView;

    private BaseRVAdapter adapter;
    private OnRefreshListViewListenner listenner;
    /** A load-more was asked for and its answer has not come yet. */
    private boolean isLoadingMore;
    /** The last next page was empty: no more load-more until a refresh. */
    private boolean noMore;

    public RefreshListView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        FrameLayout content = new FrameLayout(context);

        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = createHintView(context, "暂无数据");
        content.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = createHintView(context, "加载失败，点击重试");
        content.addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The pull starts only when the list (or the hint shown instead of it) is at its top.
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return recyclerView.getVisibility() == View.VISIBLE && recyclerView.canScrollVertically(-1);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private TextView createHintView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setVisibility(View.GONE);
        return textView;
    }

    private void refresh() {
        isLoadingMore = false;
        noMore = false;
        if (listenner != null) {
            listenner.onRefresh();
        }
    }

    private void checkLoadMore() {
        if (listenner == null || adapter == null || isLoadingMore || noMore || refreshLayout.isRefreshing()) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            isLoadingMore = true;
            listenner.onLoadMore();
        }
    }

    /**
     * Sets the list's adapter and listener. A row tap calls listenner.onItemClick(position, row).
     */
    @SuppressWarnings("unchecked")
    public <T> void setOnRefreshListenner(BaseRVAdapter<T> adapter, final OnRefreshListViewListenner<T> listenner) {
        this.adapter = adapter;
        this.listenner = listenner;
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<T>() {
            @Override
            public void onItemClickListner(View v, int position, T data) {
                if (listenner != null) {
                    listenner.onItemClick(position, data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Answer of a request: isRefresh replaces the rows (page 1), otherwise they are appended (next
     * page). No rows after a refresh shows the empty view.
     */
    @SuppressWarnings("unchecked")
    public void setList(boolean isRefresh, List<?> list) {
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
        errorView.setVisibility(View.GONE);
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            noMore = false;
            adapter.resetData(list == null ? new ArrayList() : new ArrayList(list));
        } else if (list == null || list.isEmpty()) {
            noMore = true;
        } else {
            adapter.addData(new ArrayList(list));
        }
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces all rows.
     */
    public void setList(List<?> list) {
        setList(true, list);
    }

    /**
     * true: the answer had no rows. After a load-more the rows shown stay and paging ends; otherwise
     * the list is cleared and the empty view shown.
     */
    public void showEmptyView(boolean show) {
        refreshLayout.setRefreshing(false);
        if (!show) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        errorView.setVisibility(View.GONE);
        if (isLoadingMore && adapter != null && adapter.getItemCount() > 0) {
            isLoadingMore = false;
            noMore = true;
            return;
        }
        isLoadingMore = false;
        if (adapter != null) {
            adapter.resetData(new ArrayList());
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * true: the request failed; the error view covers the list (its rows are kept) until a tap on
     * it refreshes.
     */
    public void showErrorView(boolean show) {
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
        if (show) {
            emptyView.setVisibility(View.GONE);
        }
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface OnRefreshListViewListenner<T> {
        void onRefresh();

        void onLoadMore();

        void onItemClick(int position, T data);
    }
}
