/*
 * Binds the views of WebGGActivity's layout to its fields and sends clicks on ivBack to
 * onViewClicked, and unbind releases them. Lookups run under source, or under the decor view for
 * the one-argument form, and each one is required, so a missing id fails at construction.
 * view7f0901ab keeps the back button so its listener can be removed later.
 */
package com.zendeza.fanli.sg.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebGGActivity_ViewBinding implements Unbinder {
  private WebGGActivity target;

  private View view7f0901ab;

  @UiThread
  public WebGGActivity_ViewBinding(WebGGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebGGActivity_ViewBinding(final WebGGActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0901ab = view;
    // Rapid repeat clicks are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.right_share = Utils.findRequiredViewAsType(source, R.id.right_share, "field 'right_share'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webBridge, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Allowed once: target is cleared first, so a second call throws IllegalStateException. The
    // fields and the click listener are dropped so the activity's views are no longer held.
    WebGGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.right_share = null;
    target.webView = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
