/*
 * Adapts SwipeRefreshLayout's callback to MaterialRefreshListener and passes the layout itself, so
 * the listener can call finishRefresh when loading ends.
 */
package com.cg.baseproject.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around one child (SwipeRefreshLayout). Pulling calls the listener's onRefresh;
 * finishRefresh() stops the spinner.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        // Each call replaces the earlier listener, since SwipeRefreshLayout keeps only one.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    public void finishRefresh() {
        // The spinner keeps turning until this is called, so call it on failure as well as on
        // success.
        setRefreshing(false);
    }
}
