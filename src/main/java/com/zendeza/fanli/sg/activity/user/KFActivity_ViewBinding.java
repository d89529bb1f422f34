/*
 * Wires KFActivity's fields to views in its window and sends clicks on ivBack, tvSave, tvCopy and
 * tvCopy2 to onViewClicked through one debouncing listener. unbind may run only once; it nulls the
 * fields and removes the four listeners through the views kept here.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.fanli.sg.R;

/**
 * Butter Knife binding for KFActivity: fills its @BindView fields and sends the clicks of ivBack,
 * tvSave, tvCopy and tvCopy2 to onViewClicked.
 */
public class KFActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private KFActivity target;

  /** The clickable views, kept so unbind can detach their listeners. */
  private View viewIvBack;

  private View viewTvSave;

  private View viewTvCopy;

  private View viewTvCopy2;

  @UiThread
  public KFActivity_ViewBinding(KFActivity target) {
    // Uses the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KFActivity_ViewBinding(final KFActivity target, View source) {
    this.target = target;

    // Shared by the four clickable views; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Required lookups throw IllegalStateException naming the field if the id is missing, and the
    // typed ones also throw when the class differs.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    viewIvBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewIvBack, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    viewTvSave = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(viewTvSave, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave.setOnClickListener(click);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", SimpleDraweeView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    viewTvCopy = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(viewTvCopy, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy.setOnClickListener(click);
    // tvCopy2 has a click handler but no field, so it is found only to attach the listener, and
    // unbind has no field to null for it.
    viewTvCopy2 = Utils.findRequiredView(source, R.id.tvCopy2, "method 'onViewClicked'");
    viewTvCopy2.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    KFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.llTitle = null;
    target.ivCode = null;
    target.llAll = null;
    target.llCopy = null;
    target.tvCopy = null;

    // viewTvCopy2 is the only reference to that view here, so its listener can be removed only
    // through this array.
    for (View v : new View[]{viewIvBack, viewTvSave, viewTvCopy, viewTvCopy2}) {
      v.setOnClickListener(null);
    }
    viewIvBack = null;
    viewTvSave = null;
    viewTvCopy = null;
    viewTvCopy2 = null;
  }
}
