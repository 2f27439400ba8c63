// Stand-in for the Doodle library's cn.hzw.doodle.core.IDoodle: a drawing surface over a picture.
package cn.hzw.doodle.core;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;

public interface IDoodle {
    void setPen(DoodlePen pen);

    void setShape(DoodleShape shape);

    void setColor(DoodleColor color);

    void setSize(float size);

    /** Takes back the last stroke. */
    void undo();

    /** Hands the picture with the strokes drawn on it to the IDoodleListener. */
    void save();
}
