/*
 * Keeps a list of KeyValue items and a parallel list of on/off flags, and shows each item as a
 * TextView child at the same index. Position i in list, in chosen and among the children therefore
 * refers to one item. Taps, setChooseItem and reset change the flags and then call updateItem to
 * restyle the matching child. onMeasure and onLayout share one wrapping rule: chips go left to
 * right with spacing between them, and a chip starts a new line when it would pass the right
 * padding edge.
 */
package com.cg.baseproject.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cg.baseproject.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice chips laid out left to right, wrapping to the next line. Each tap turns one item on or
 * off (several may be on).
 */
public class HorizontalChooseView extends ViewGroup {

    private static final int COLOR_CHOSEN = 0xFF2D8CF0;
    private static final int COLOR_NORMAL_BG = 0xFFF2F2F2;
    private static final int COLOR_NORMAL_TEXT = 0xFF333333;

    private final List<KeyValue> list = new ArrayList<>();
    private final List<Boolean> chosen = new ArrayList<>();
    /**
     * Gap in pixels between chips on a line and between lines; it is 10dp, converted once in the
     * constructor.
     */
    private final int spacing;

    public HorizontalChooseView(Context context) {
        this(context, null);
    }

    public HorizontalChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(10);
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast drops the fraction, so 4.5 px becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows these items, none chosen.
     */
    public void setList(List<KeyValue> keyValues) {
        // All three are cleared together to keep the items, the flags and the children
        // index-aligned; a null argument leaves the view empty.
        list.clear();
        chosen.clear();
        removeAllViews();
        if (keyValues == null) {
            return;
        }
        for (int i = 0; i < keyValues.size(); i++) {
            // The index is copied into a final local so each click listener toggles its own item.
            final int position = i;
            list.add(keyValues.get(i));
            chosen.add(false);
            TextView item = new TextView(getContext());
            item.setText(keyValues.get(i).name);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(12), dp(6), dp(12), dp(6));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen.set(position, !chosen.get(position));
                    updateItem(position);
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The child has to be added first, because updateItem finds it by index with
            // getChildAt.
            updateItem(i);
        }
    }

    /**
     * The chosen items, in list order; an empty list when none is chosen.
     */
    public List<KeyValue> getChooseData() {
        List<KeyValue> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (chosen.get(i)) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * Chooses the items whose value is among the given ones (the others are turned off).
     */
    public void setChooseItem(List<KeyValue> chooseItems) {
        for (int i = 0; i < list.size(); i++) {
            boolean isChosen = false;
            if (chooseItems != null) {
                for (KeyValue keyValue : chooseItems) {
                    String value = list.get(i).value;
                    // Items match on value alone and the name is ignored; two null values also
                    // match, and null entries in chooseItems are skipped.
                    if (keyValue != null && (value == null ? keyValue.value == null : value.equals(keyValue.value))) {
                        isChosen = true;
                        break;
                    }
                }
            }
            chosen.set(i, isChosen);
            updateItem(i);
        }
    }

    /**
     * Turns every item off.
     */
    public void reset() {
        for (int i = 0; i < list.size(); i++) {
            chosen.set(i, false);
            updateItem(i);
        }
    }

    private void updateItem(int position) {
        // Relies on the child at this index being the chip that setList built for the same item.
        TextView item = (TextView) getChildAt(position);
        boolean isChosen = chosen.get(position);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(isChosen ? COLOR_CHOSEN : COLOR_NORMAL_BG);
        item.setBackground(background);
        item.setTextColor(isChosen ? 0xFFFFFFFF : COLOR_NORMAL_TEXT);
        // The view's selected state is kept in step with the flag, as well as the colours.
        item.setSelected(isChosen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED there is no width limit, so every chip stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild removes this view's padding from the specs before it measures each
            // chip.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test puts a chip wider than the whole line alone on a line, instead of
            // wrapping before it and leaving an empty line. With a 300 px line, 20 px spacing and
            // 120 px chips, the first chip ends at 120 (x becomes 140) and the second ends at 260
            // (x becomes 280). The third would end at 400, which is more than 300, so it starts
            // line two.
            if (x > 0 && x + w > maxLineWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            // usedWidth is taken before the spacing is added, so a line's trailing gap is not
            // counted.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line gets no gap below it; with no children the height is just the vertical
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the widest line plus padding is used, capped at
        // the given size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same wrapping rule as in onMeasure, tested against the right padding
            // edge, so chips land on the lines the height was computed for. A change to one method
            // has to be made in the other as well.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
