/*
 * Connects twelve CircleFragment fields to the views with matching ids in a layout: a refresh
 * container, a list, tabs, a radio group and header views. No listeners are attached here, so
 * unbind only nulls the fields. A missing id makes Utils throw during construction, and calling
 * unbind twice throws as well.
 */
package com.zendeza.fanli.sg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // This field is left as a plain View, so the lookup needs no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.floBtn = Utils.findRequiredViewAsType(source, R.id.floBtn, "field 'floBtn'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.shopTab4 = Utils.findRequiredViewAsType(source, R.id.shopTab4, "field 'shopTab4'", TabLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.rbBK = Utils.findRequiredViewAsType(source, R.id.rbBK, "field 'rbBK'", RadioButton.class);
    target.rbXC = Utils.findRequiredViewAsType(source, R.id.rbXC, "field 'rbXC'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // Fails if unbind has already run, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.llAll = null;
    target.shopTab4 = null;
    target.llTitle = null;
    target.rbBK = null;
    target.rbXC = null;
    target.rgroup = null;
  }
}
