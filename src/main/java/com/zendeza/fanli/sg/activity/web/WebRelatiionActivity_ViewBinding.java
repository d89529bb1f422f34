/*
 * Binds the views of WebRelatiionActivity's layout to its fields and sends clicks on ivBack to
 * onViewClicked, and unbind releases them. Each lookup under source is required, so a missing id
 * fails at construction; the one-argument form searches the decor view. view7f0901ab keeps the
 * back button so unbind can clear its listener.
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

public class WebRelatiionActivity_ViewBinding implements Unbinder {
  private WebRelatiionActivity target;

  private View view7f0901ab;

  @UiThread
  public WebRelatiionActivity_ViewBinding(WebRelatiionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebRelatiionActivity_ViewBinding(final WebRelatiionActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0901ab = view;
    // Rapid repeat clicks are dropped before onViewClicked closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.right_share = Utils.findRequiredViewAsType(source, R.id.right_share, "field 'right_share'", ImageView.class);
    target.webBridge = Utils.findRequiredViewAsType(source, R.id.webBridge, "field 'webBridge'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Allowed once: clearing target first makes a second call throw IllegalStateException, and
    // nulling the fields lets the activity's views be released.
    WebRelatiionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.right_share = null;
    target.webBridge = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
