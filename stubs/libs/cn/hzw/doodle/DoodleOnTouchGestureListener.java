// Stand-in for the Doodle library's cn.hzw.doodle.DoodleOnTouchGestureListener: a finger drawn
// over the DoodleView becomes one stroke of the current pen, shape, colour and size.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener {
    /** Told about selectable items; brush strokes are not selectable, so it is not called here. */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodleView;

    public DoodleOnTouchGestureListener(DoodleView doodleView, ISelectionListener selectionListener) {
        this.doodleView = doodleView;
    }

    void onDown(float x, float y) {
        doodleView.startStroke(x, y);
    }

    void onMove(float x, float y) {
        doodleView.continueStroke(x, y);
    }

    void onUp(float x, float y) {
        doodleView.continueStroke(x, y);
        doodleView.endStroke();
    }
}
