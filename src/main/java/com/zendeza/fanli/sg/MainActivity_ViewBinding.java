/*
 * Connects MainActivity's views to its fields and sends clicks on the five tab buttons to
 * onViewClicked; unbind undoes both. The constructor looks up each view under a root, which is the
 * window's decor view when only the activity is given, and fails when a required id is missing or
 * has the wrong type. Each clickable button is also kept in its own field so unbind can remove its
 * listener after the target's fields are cleared.
 */
package com.zendeza.fanli.sg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnHomeClickView;
  private View btnMemberClickView;
  private View btnFriendClickView;
  private View btnMyClickView;
  private View btnStoreClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.flAll = Utils.findRequiredViewAsType(source, R.id.flAll, "field 'flAll'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", RadioButton.class);
    btnHomeClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another one,
    // before the main thread re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnmember, "field 'btnmember' and method 'onViewClicked'");
    target.btnmember = Utils.castView(view, R.id.btnmember, "field 'btnmember'", RadioButton.class);
    btnMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnfriend, "field 'btnfriend' and method 'onViewClicked'");
    target.btnfriend = Utils.castView(view, R.id.btnfriend, "field 'btnfriend'", RadioButton.class);
    btnFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnmy, "field 'btnmy' and method 'onViewClicked'");
    target.btnmy = Utils.castView(view, R.id.btnmy, "field 'btnmy'", RadioButton.class);
    btnMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onViewClicked'");
    target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", RadioButton.class);
    btnStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // info is looked up by an id from the com.baoyz.widget resources, so the activity layout must
    // contain a view with that id or binding fails.
    target.info = Utils.findRequiredViewAsType(source, com.baoyz.widget.R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAll = null;
    target.btnHome = null;
    target.btnmember = null;
    target.btnfriend = null;
    target.btnmy = null;
    target.btnStore = null;
    target.radioGroup = null;
    target.info = null;

    // Listeners are removed through the kept views because the target's button fields were already
    // nulled above.
    btnHomeClickView.setOnClickListener(null);
    btnHomeClickView = null;
    btnMemberClickView.setOnClickListener(null);
    btnMemberClickView = null;
    btnFriendClickView.setOnClickListener(null);
    btnFriendClickView = null;
    btnMyClickView.setOnClickListener(null);
    btnMyClickView = null;
    btnStoreClickView.setOnClickListener(null);
    btnStoreClickView = null;
  }
}
