/*
 * Carries GIF limits for Matisse image picking: minimum width and height, and maximum size in
 * bytes, fixed at construction.
 */
package com.renteto.hs.laowu.common;

import com.zhihu.matisse.filter.Filter;

/**
 * Matisse 选图过滤：GIF 的最小宽高和最大字节数
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
