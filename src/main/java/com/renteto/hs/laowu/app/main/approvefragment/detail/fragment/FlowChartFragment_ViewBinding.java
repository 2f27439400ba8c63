/*
 * Binds the chart image, node list and node block of FlowChartFragment to their ids in the given
 * root, and clears them on unbind. Each lookup throws an exception naming the field if the view is
 * missing or of the wrong type. unbind may be called only once.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;

public class FlowChartFragment_ViewBinding implements Unbinder {
  private FlowChartFragment target;

  @UiThread
  public FlowChartFragment_ViewBinding(FlowChartFragment target, View source) {
    this.target = target;

    target.ivFlowChart = Utils.findRequiredViewAsType(source, R.id.iv_flowChart, "field 'ivFlowChart'", ImageView.class);
    target.revContent = Utils.findRequiredViewAsType(source, R.id.rev_content, "field 'revContent'", RecyclerEmptyView.class);
    target.llNode = Utils.findRequiredViewAsType(source, R.id.ll_node, "field 'llNode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind throw.
    this.target = null;

    target.ivFlowChart = null;
    target.revContent = null;
    target.llNode = null;
  }
}
