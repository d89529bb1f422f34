/*
 * Wires MyMarketActivity's ivBack to its onClick and removes that listener again in unbind; no
 * activity fields are set.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class MyMarketActivity_ViewBinding implements Unbinder {
  private MyMarketActivity target;

  /**
   * The only view held, kept so unbind can clear ivBack's listener.
   */
  private View view2131296683;

  @UiThread
  public MyMarketActivity_ViewBinding(MyMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMarketActivity_ViewBinding(final MyMarketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field itself is checked and cleared here, so a second unbind throws before it reaches
    // the already-null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
