/*
 * Bitmap helpers that return images or text: rotation through a Matrix, a text watermark drawn on
 * a mutable ARGB_8888 copy, and Base64 JPEG encoding of an ImageView's current image. None of them
 * draws on the source bitmap.
 */
package com.cg.baseproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 顺时针旋转 degree 度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // postRotate turns the image around the origin; createBitmap then shifts the result into
        // view, so a 100x50 image rotated by 90 gives a 50x100 bitmap.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 在图片左下角加文字水印，返回新图片
     */
    public static Bitmap createWaterMaskImage(Context context, Bitmap src, String text) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // 字号随图片宽度变化，保证整行文字能放下
        float textSize = Math.max(result.getWidth() / 30f, 12f);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        float margin = textSize / 2;
        // If the text still overflows, the size is scaled by free width over measured width: 580
        // px free and 725 px of text gives 20 × 0.8 = 16 px.
        if (textWidth > result.getWidth() - 2 * margin) {
            paint.setTextSize(textSize * (result.getWidth() - 2 * margin) / textWidth);
        }
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        canvas.drawText(text, margin, result.getHeight() - margin, paint);
        return result;
    }

    /**
     * ImageView 当前显示的图片 → JPEG 的 Base64(无换行)；没有图片时为 ""
     */
    public static String imageView2Base64(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return "";
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size fall back to the view's laid-out size; before
            // layout both sizes are 0, so nothing is encoded.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
            if (w <= 0 || h <= 0) {
                return "";
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 画完恢复原边界，不影响 ImageView 的显示
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            drawable.setBounds(bounds);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
