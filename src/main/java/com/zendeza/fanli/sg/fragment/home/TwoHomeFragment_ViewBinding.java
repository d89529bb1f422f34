/*
 * Butter Knife binding for TwoHomeFragment. The constructor fills the list, back-to-top button and
 * refresh layout fields from the inflated layout and throws if an id is missing or mistyped;
 * unbind nulls the fields. No listeners are bound here.
 */
package com.zendeza.fanli.sg.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class TwoHomeFragment_ViewBinding implements Unbinder {
  private TwoHomeFragment target;

  @UiThread
  public TwoHomeFragment_ViewBinding(TwoHomeFragment target, View source) {
    this.target = target;

    target.recy_twohome = Utils.findRequiredViewAsType(source, R.id.recy_twohome, "field 'recy_twohome'", RecyclerView.class);
    // The field name differs from its id: R.id.iv_top2 is bound to floBtn.
    target.floBtn = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'floBtn'", ImageView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refres, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoHomeFragment target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_twohome = null;
    target.floBtn = null;
    target.pullRefreshLayout = null;
  }
}
