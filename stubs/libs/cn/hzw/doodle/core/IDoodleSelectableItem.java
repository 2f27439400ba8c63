// Stand-in for the Doodle library's cn.hzw.doodle.core.IDoodleSelectableItem: an item on the
// picture that can be selected. Brush strokes are not selectable, so none is ever made here.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
}
