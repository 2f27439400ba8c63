// Stand-in for the Doodle library's cn.hzw.doodle.DoodleTouchDetector: passes a DoodleView's
// finger down / move / up to its DoodleOnTouchGestureListener.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;

public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    listener.onMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                listener.onMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onUp(event.getX(), event.getY());
                return true;
            default:
                return false;
        }
    }
}
