// Stand-in for the forward androids library's cn.forward.androids.utils.Util.
package cn.forward.androids.utils;

import java.io.Closeable;
import java.io.IOException;

public class Util {
    /** Closes c if it is not null, ignoring a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
