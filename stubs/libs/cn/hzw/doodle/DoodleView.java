// Stand-in for the Doodle library's cn.hzw.doodle.DoodleView: shows a picture fitted in the view
// and the strokes drawn over it with the finger (through its DoodleTouchDetector). undo() takes
// back the last stroke; save() draws the strokes on a copy of the picture, at the picture's own
// size, and hands it to the IDoodleListener.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

public class DoodleView extends View implements IDoodle {
    /** One stroke, in picture coordinates. */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float width) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
        }
    }

    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private DoodleTouchDetector touchDetector;
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleColor color = new DoodleColor(Color.RED);
    private float size = 10;
    private boolean ready;

    // picture -> view (fit centre), and back
    private final Matrix toView = new Matrix();
    private final Matrix toPicture = new Matrix();
    private float scale = 1;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    @Override
    public void setPen(DoodlePen pen) {
        // The pen and the shape are stored, but no stroke reads them: each stroke is a freehand
        // line in the current colour and size. In the Doodle library, setPen and setShape change
        // how the next strokes are drawn.
        this.pen = pen;
    }

    @Override
    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color;
    }

    /** Stroke width in view pixels. */
    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        listener.onSaved(this, result, this::invalidate);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        toView.invert(toPicture);
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null && touchDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    void startStroke(float x, float y) {
        float[] p = toPicture(x, y);
        current = new Stroke(color.getColor(), size / scale);
        current.path.moveTo(p[0], p[1]);
        current.path.lineTo(p[0], p[1]);
        strokes.add(current);
        invalidate();
    }

    void continueStroke(float x, float y) {
        if (current == null) {
            return;
        }
        float[] p = toPicture(x, y);
        current.path.lineTo(p[0], p[1]);
        invalidate();
    }

    void endStroke() {
        current = null;
    }

    private float[] toPicture(float x, float y) {
        float[] p = {x, y};
        toPicture.mapPoints(p);
        return p;
    }
}
