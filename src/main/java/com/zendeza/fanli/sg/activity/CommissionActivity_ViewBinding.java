/*
 * Wires CommissionActivity to its layout. The constructor finds tvTitle and the back button in the
 * given root and routes debounced back-button clicks to target.OnClick, and unbind undoes both.
 * The one-argument constructor uses the window's decor view as the root, so it has to run after
 * the content view is set.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

/**
 * Binds tvTitle and the ivBack click of CommissionActivity.
 */
public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  private View view2131296683;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
    CommissionActivity target = this.target;
    // unbind works only once: a second call throws because target is already null. Removing the
    // listener stops the back button from still reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
