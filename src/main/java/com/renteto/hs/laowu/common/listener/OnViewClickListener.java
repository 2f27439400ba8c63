/*
 * Click callback that passes the clicked View and its typed item.
 */
package com.renteto.hs.laowu.common.listener;

import android.view.View;

public interface OnViewClickListener<T> {

    void onClick(View view, T t);
}
