// Stand-in for the Matisse picker's com.zhihu.matisse.filter.Filter: the base of a rule on which
// files may be picked (subclassed by the app's GifSizeFilter). The system picker that stands in for
// Matisse's screen applies no such rule, so there is nothing to implement.
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** Bytes in a kilobyte, for size limits. */
    public static final int K = 1024;
}
