// Stand-in for the Matisse picker's com.zhihu.matisse.listener.OnSelectedListener: told of the
// selection as it changes on Matisse's grid screen.
package com.zhihu.matisse.listener;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
