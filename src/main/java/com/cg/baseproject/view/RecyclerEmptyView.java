/*
 * Extends RecyclerView with two extras. When the adapter is missing or has no items, onDraw writes
 * the empty text centred in the view. It also holds an AdapterView-style click listener, which
 * performItemClick forwards to. setList passes new rows to a BaseRVAdapter and requests a redraw,
 * so the empty text appears or goes away.
 */
package com.cg.baseproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;

import java.util.List;

/**
 * RecyclerView that lays out vertically unless given another LayoutManager, and shows "暂无数据"
 * while its adapter has no rows. Rows of a BaseRVAdapter without its own click listener report
 * clicks to setOnItemClickListener.
 */
public class RecyclerEmptyView extends RecyclerView {

    private static final String EMPTY_TEXT = "暂无数据";

    private AdapterView.OnItemClickListener onItemClickListener;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerEmptyView(Context context) {
        this(context, null);
    }

    public RecyclerEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerEmptyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A LayoutManager that RecyclerView already took from the XML attributes is kept; only a
        // list without one gets a vertical LinearLayoutManager.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        emptyPaint.setColor(0xFF999999);
        emptyPaint.setTextAlign(Paint.Align.CENTER);
        emptyPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // A ViewGroup skips onDraw by default, and without this call the empty text would never be
        // drawn.
        setWillNotDraw(false);
    }

    /**
     * Replaces the rows of the BaseRVAdapter set on this list.
     */
    @SuppressWarnings("unchecked")
    public void setList(List list) {
        Adapter adapter = getAdapter();
        // With any other adapter type the list is ignored and only the redraw below happens.
        if (adapter instanceof BaseRVAdapter) {
            ((BaseRVAdapter) adapter).resetData(list);
        }
        // The empty text is drawn only in onDraw, so a redraw is requested after the data changes.
        invalidate();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (getAdapter() != null) {
            // notifyDataSetChanged rebinds the rows after the listener changes.
            getAdapter().notifyDataSetChanged();
        }
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Called by BaseRVAdapter for a tapped row. The AdapterView argument is null.
     */
    public void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            // Without an adapter the position also serves as the id.
            long id = getAdapter() == null ? position : getAdapter().getItemId(position);
            onItemClickListener.onItemClick(null, view, position, id);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        Adapter adapter = getAdapter();
        // The height check skips drawing before the view has been laid out.
        if ((adapter == null || adapter.getItemCount() == 0) && getHeight() > 0) {
            // Text is drawn on its baseline, and ascent is negative, so subtracting half of
            // descent plus ascent centres the glyphs. With ascent -13 and descent 3 in a 200 px
            // high view, y = 100 + 5 = 105.
            float y = getHeight() / 2f - (emptyPaint.descent() + emptyPaint.ascent()) / 2f;
            c.drawText(EMPTY_TEXT, getWidth() / 2f, y, emptyPaint);
        }
    }
}
