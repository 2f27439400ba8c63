// Stand-in for the Doodle library's cn.hzw.doodle.DoodleShape: the form a stroke takes.
package cn.hzw.doodle;

public enum DoodleShape {
    /** The finger's path as it moved. */
    HAND_WRITE
}
