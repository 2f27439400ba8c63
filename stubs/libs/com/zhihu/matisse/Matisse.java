// Stand-in for the Matisse picker's com.zhihu.matisse.Matisse: from(activity).choose(...)...
// forResult(code) opens the system picker (SelectionCreator); obtainPathResult reads the list of
// picked file paths that a picking screen returns under EXTRA_RESULT_SELECTION_PATH (the app's own
// common.activity.CameraActivity returns its photo that way).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {
    /** Result extra: ArrayList<String> of the picked files' paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked paths, or null when data carries none. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
