package com.cg.baseproject.refreshview;

/**
 * Called when the user pulls a MaterialRefreshLayout down.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
