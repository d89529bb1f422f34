/*
 * Binds a WebShopActivity to its views: the constructor finds the top bar, back button, title, web
 * view, bottom bar and its three buttons by id, casting each to its field's type. Clicks on the
 * back button and the three buttons go to onViewClicked(View) through debouncing listeners. Each
 * clickable view is also kept in a field, so unbind can detach its listener after nulling the
 * activity's fields.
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

public class WebShopActivity_ViewBinding implements Unbinder {
  private WebShopActivity target;

  /**
   * These four fields hold the back, share, coupon and pay views, in that order, only so unbind
   * can clear their click listeners.
   */
  private View view2131296683;

  private View view2131296366;

  private View view2131296363;

  private View view2131296359;

  @UiThread
  public WebShopActivity_ViewBinding(WebShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShopActivity_ViewBinding(final WebShopActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.top_view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
    target.bm = Utils.findRequiredViewAsType(source, R.id.bm, "field 'bm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQ, "field 'btnQ' and method 'onViewClicked'");
    target.btnQ = Utils.castView(view, R.id.btnQ, "field 'btnQ'", TextView.class);
    view2131296363 = view;
    // The activity later calls setOnClickListener on btnQ, btnShare and btnPay itself, which
    // replaces these listeners; unbind then clears whichever listener is current.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShopActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.bm = null;
    target.btnShare = null;
    target.btnQ = null;
    target.btnPay = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
