/*
 * Draws a full circle in the empty color, then one wedge per positive percentage from setProgress,
 * starting at the top and going clockwise. Colors cycle through three resources. Wedges stop once
 * the circle is full, so totals above 100 lose their last parts. setProgress replaces the array
 * and requests a redraw, and onDraw reads the array again on every draw.
 */
package com.renteto.hs.laowu.wigget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renteto.hs.laowu.R;

/**
 * 工资饼图：依次画出 结算工资、补发工资、预发工资 所占的百分比（从12点方向顺时针）
 */
public class PieView extends View {

    //各部分颜色：结算、补发、预发
    private int[] colors;
    private int emptyColor;
    private float[] progress = new float[0];
    private Paint paint;
    private RectF oval = new RectF();

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colors = new int[]{getResources().getColor(R.color.blue),
                getResources().getColor(R.color.yellow),
                getResources().getColor(R.color.green)};
        emptyColor = getResources().getColor(R.color.line);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param progress 各部分百分比（0~100）
     */
    public void setProgress(float[] progress) {
        // The array is kept, not copied, so later changes to it appear on the next redraw.
        this.progress = progress == null ? new float[0] : progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle takes the smaller side and is centered along the other. Example: a 300×200
        // content area gives a 200 square, offset 50 on each side horizontally.
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        oval.set(left, top, left + size, top + size);

        //底色：没有占比的部分
        paint.setColor(emptyColor);
        canvas.drawOval(oval, paint);

        // In Canvas angles -90 degrees is 12 o'clock, and angles grow clockwise.
        float start = -90;
        for (int i = 0; i < progress.length; i++) {
            float value = progress[i];
            // NaN, zero and negative parts are skipped without moving start.
            if (Float.isNaN(value) || value <= 0) {
                continue;
            }
            // Each percent is 3.6 degrees, and 270 - start is what remains before 12 o'clock comes
            // round again. Example: 60 then 50 gives a 216-degree sweep, start becomes 126, and
            // the next sweep is min(180, 144) = 144.
            float sweep = Math.min(value * 3.6f, 270 - start);
            if (sweep <= 0) {
                break;
            }
            // The modulo reuses colors when more than three parts are given.
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
