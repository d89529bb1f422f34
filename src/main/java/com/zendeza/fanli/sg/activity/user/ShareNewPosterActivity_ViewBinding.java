/*
 * Connects ShareNewPosterActivity to its layout. The constructor looks up each bound id in the
 * source view, casts it and stores it in the activity's field. It also wires the ivBack,
 * tv_sharecopy and tv_share views to onViewClicked through debouncing listeners, keeping those
 * three views so unbind can detach them later. unbind nulls every bound field and listener, and
 * may run only once per binding.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class ShareNewPosterActivity_ViewBinding implements Unbinder {
  private ShareNewPosterActivity target;

  /**
   * Kept only so unbind can remove the ivBack listener; the next two fields do the same for
   * tv_sharecopy and tv_share.
   */
  private View view2131296683;

  private View view2131297598;

  private View view2131297597;

  @UiThread
  public ShareNewPosterActivity_ViewBinding(ShareNewPosterActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareNewPosterActivity_ViewBinding(final ShareNewPosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails on a missing id and also on a view of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.inCode = Utils.findRequiredViewAsType(source, R.id.inCode, "field 'inCode'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", ImageView.class);
    target.llWX = Utils.findRequiredViewAsType(source, R.id.llWX, "field 'llWX'", LinearLayout.class);
    target.pen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'pen'", ImageView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.llCircle, "field 'llCircle'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.llAll_share = Utils.findRequiredViewAsType(source, R.id.llAll_share, "field 'llAll_share'", RelativeLayout.class);
    target.ll_share_pict = Utils.findRequiredViewAsType(source, R.id.ll_share_pict, "field 'll_share_pict'", LinearLayout.class);
    // tv_sharecopy has no field; only its click is routed.
    view = Utils.findRequiredView(source, R.id.tv_sharecopy, "method 'onViewClicked'");
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131297597 = view;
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
    ShareNewPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.txt1 = null;
    target.inCode = null;
    target.recycle = null;
    target.weixin = null;
    target.llWX = null;
    target.pen = null;
    target.llCircle = null;
    target.llQQ = null;
    target.llSave = null;
    target.llAll_share = null;
    target.ll_share_pict = null;

    // Detaching the listeners stops clicks from reaching an activity whose views have just been
    // nulled.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
  }
}
