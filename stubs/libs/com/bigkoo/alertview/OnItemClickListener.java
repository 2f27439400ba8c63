// Stand-in for AlertView's com.bigkoo.alertview.OnItemClickListener: which entry of an AlertView
// was tapped (the cancel entry is -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object alertView, int position);
}
