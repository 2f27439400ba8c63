// Stand-in for the forward androids library's cn.forward.androids.utils.ImageUtils: decoding a
// picture file no larger than the screen, and entering a saved picture in the MediaStore.
package cn.forward.androids.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;

public class ImageUtils {
    /** The picture at path, sampled down to about the screen's size; null if it can't be decoded. */
    public static Bitmap createBitmapFromPath(String path, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int maxWidth = Math.max(dm.widthPixels, 1);
        int maxHeight = Math.max(dm.heightPixels, 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Enters the JPEG file at path in the MediaStore's pictures, so galleries show it. */
    public static Uri addImage(ContentResolver cr, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        if (Build.VERSION.SDK_INT < 29) {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath()); // Android 10+ refuses _data
        }
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
