/*
 * Click callback that passes the clicked item as a plain Object along with its position.
 */
package com.renteto.hs.laowu.common.listener;

public interface OnClickListener {
    void onClick(Object o, int position);
}
