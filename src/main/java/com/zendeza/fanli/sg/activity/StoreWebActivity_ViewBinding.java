/*
 * Connects StoreWebActivity's fields to the views in its layout and routes clicks on the back icon
 * to onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * unbind clears every field this class set and detaches the click listener. Calling unbind a
 * second time throws IllegalStateException, because target is null by then.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class StoreWebActivity_ViewBinding implements Unbinder {
  private StoreWebActivity target;

  /**
   * Holds the back icon so unbind can remove its listener.
   */
  private View view2131296683;

  @UiThread
  public StoreWebActivity_ViewBinding(StoreWebActivity target) {
    // Binding searches the decor view, so setContentView must already have run; otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreWebActivity_ViewBinding(final StoreWebActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // findRequiredView fails, quoting this description, if the id is absent;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.right_share = Utils.findRequiredViewAsType(source, R.id.right_share, "field 'right_share'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.top = null;
    target.right_share = null;
    target.webView = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
