/*
 * Binds SystemNotificationActivity's seven view fields to their layout views and wires the back
 * icon's clicks to OnClick. The clicked view is passed along, so the switch on its id can run.
 * unbind nulls those fields and drops the click listener. Calling it after the bindings are
 * already cleared throws IllegalStateException.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class SystemNotificationActivity_ViewBinding implements Unbinder {
  private SystemNotificationActivity target;

  /**
   * Back icon kept so unbind can clear its listener.
   */
  private View view2131296683;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    // Binding searches the window's decor view, so setContentView must have run first, or
    // findRequiredViewAsType throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotificationActivity_ViewBinding(final SystemNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.right_txt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'right_txt'", TextView.class);
    target.rc_sys = Utils.findRequiredViewAsType(source, R.id.rc_sys, "field 'rc_sys'", RecyclerView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbZS = Utils.findRequiredViewAsType(source, R.id.rbZS, "field 'rbZS'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    // ivBack is bound only to a method here; the activity has no field for it, so unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later call to unbind fails the check above
    // instead of touching the activity.
    this.target = null;

    target.tvTitle = null;
    target.right_txt = null;
    target.rc_sys = null;
    target.rbAll = null;
    target.rbZS = null;
    target.rgroup = null;
    target.pullRefreshLayout = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
