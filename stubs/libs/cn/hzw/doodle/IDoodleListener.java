// Stand-in for the Doodle library's cn.hzw.doodle.IDoodleListener.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /**
     * The result of IDoodle.save(): a new bitmap, the picture with the strokes drawn on it.
     * callback redraws the view; run it once the bitmap is dealt with, if the view stays on screen.
     */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The view has its size and takes strokes. */
    void onReady(IDoodle doodle);
}
