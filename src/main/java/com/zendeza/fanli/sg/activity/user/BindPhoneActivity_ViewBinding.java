/*
 * Looks up every view BindPhoneActivity needs from its window, stores them in the activity's
 * fields and routes the five clickable views to onViewClicked through one shared listener. unbind
 * reverses this exactly once: it clears the target, nulls each field and detaches the listeners
 * through the five kept views. The constructor has to run after the layout is inflated, because
 * each lookup is required and throws when an id is missing.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

/**
 * Butter Knife binding for BindPhoneActivity: fills its @BindView fields and sends the clicks of
 * tv_zc, tvCode, ivBack, resign_button and tvConfirm to onViewClicked.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to refuse a second call.
   */
  private BindPhoneActivity target;

  /** The clickable views, kept so unbind can detach their listeners. */
  private View viewTvZc;

  private View viewTvCode;

  private View viewIvBack;

  private View viewResignButton;

  private View viewTvConfirm;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // One listener serves all five clickable views; onViewClicked tells them apart by the view's
    // id, and the debouncing base drops repeated clicks that come in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws IllegalStateException naming the field when the layout lacks the id;
    // findRequiredViewAsType also throws when the view has another class.
    target.linePwd = Utils.findRequiredView(source, R.id.linePwd, "field 'linePwd'");
    target.linePwd2 = Utils.findRequiredView(source, R.id.linePwd2, "field 'linePwd2'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.line1 = Utils.findRequiredView(source, com.baoyz.widget.R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.etQYM = Utils.findRequiredViewAsType(source, R.id.etQYM, "field 'etQYM'", EditText.class);
    // The untyped view is kept in viewTvZc for unbind and cast separately into the activity's
    // field.
    viewTvZc = Utils.findRequiredView(source, R.id.tv_zc, "field 'tv_zc' and method 'onViewClicked'");
    target.tv_zc = Utils.castView(viewTvZc, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    viewTvZc.setOnClickListener(click);
    target.tv_resign = Utils.findRequiredViewAsType(source, R.id.tv_resign, "field 'tv_resign'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
    viewResignButton = Utils.findRequiredView(source, R.id.resign_button, "field 'resign_button' and method 'onViewClicked'");
    target.resign_button = Utils.castView(viewResignButton, R.id.resign_button, "field 'resign_button'", TextView.class);
    viewResignButton.setOnClickListener(click);
    viewTvConfirm = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(viewTvConfirm, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm.setOnClickListener(click);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    viewIvBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewIvBack, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    viewTvCode = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(viewTvCode, R.id.tvCode, "field 'tvCode'", TextView.class);
    viewTvCode.setOnClickListener(click);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity let go of these views once unbound.
    target.linePwd = null;
    target.linePwd2 = null;
    target.llTitle = null;
    target.line1 = null;
    target.line2 = null;
    target.line4 = null;
    target.etQYM = null;
    target.tv_zc = null;
    target.tv_resign = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.resign_button = null;
    target.tvConfirm = null;
    target.llCode = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.view = null;

    // The loop relies on all five kept views being non-null, which the constructor guarantees,
    // because each required lookup either succeeded or threw.
    for (View v : new View[]{viewTvZc, viewTvCode, viewIvBack, viewResignButton, viewTvConfirm}) {
      v.setOnClickListener(null);
    }
    // The kept views are cleared only after their listeners are removed, so the listener, which
    // captures target, is no longer held through them.
    viewTvZc = null;
    viewTvCode = null;
    viewIvBack = null;
    viewResignButton = null;
    viewTvConfirm = null;
  }
}
