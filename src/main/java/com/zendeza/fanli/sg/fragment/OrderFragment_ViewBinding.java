/*
 * Binds OrderFragment's recyc, pullRefreshLayout and floBtn fields to views in the inflated
 * layout, throwing if any is missing. It attaches a debounced click listener to floBtn that calls
 * onViewClicked. unbind clears those fields and the listener, and throws if it is called a second
 * time.
 */
package com.zendeza.fanli.sg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View view7f0a01f0;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    // floBtn is both a bound field and a click target, so a single lookup is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    view7f0a01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;

    // Detaching the listener stops the button from keeping the fragment reachable once unbound.
    view7f0a01f0.setOnClickListener(null);
    view7f0a01f0 = null;
  }
}
