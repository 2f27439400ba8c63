// Stand-in for the Doodle library's cn.hzw.doodle.DoodlePen: what a stroke puts on the picture.
package cn.hzw.doodle;

public enum DoodlePen {
    /** Paint in the current colour. */
    BRUSH
}
