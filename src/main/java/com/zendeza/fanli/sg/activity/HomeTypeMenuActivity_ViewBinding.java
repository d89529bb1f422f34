/*
 * Looks up views of a HomeTypeMenuActivity layout by id, stores them in the activity's fields and
 * sends clicks on six of them to the activity's onViewClicked. The constructor does every lookup
 * and attaches every listener at once. unbind undoes that work: it nulls the sixteen activity
 * fields and detaches each listener. The six clickable views are also held in this object's own
 * fields, so unbind can still reach them after the activity's fields are cleared.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class HomeTypeMenuActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeTypeMenuActivity target;

  /**
   * Kept only so unbind can remove ivBack's listener; the five view fields below do the same for
   * btnZH, btnPrice, btnXL, ivState and floBtn.
   */
  private View view2131296683;

  private View view2131296371;

  private View view2131296362;

  private View view2131296370;

  private View view2131296704;

  private View view2131296574;

  @UiThread
  public HomeTypeMenuActivity_ViewBinding(HomeTypeMenuActivity target) {
    // With no root given, the window's decor view is searched, so the activity must already have
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTypeMenuActivity_ViewBinding(final HomeTypeMenuActivity target, View source) {
    this.target = target;

    View view;
      // findRequiredView throws IllegalStateException naming the field if the id is not under
      // source, so a layout without one of these ids fails here instead of leaving a null field.
      target.view = Utils.findRequiredView(source, R.id.view,"field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws on another type, quoting the
    // given description.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has been
    // handled, so a double tap calls onViewClicked once. All six listeners call the same method
    // with the clicked view, which is then told apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
    target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
    target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_btn, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivState, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.ivState, "field 'ivState'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout,"field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTypeAll and viewbg are bound as plain View, with no cast.
    target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll,"field 'rlTypeAll'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.llRG = Utils.findRequiredViewAsType(source, R.id.ll_rg, "field 'llRG'", LinearLayout.class);
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg,"field 'viewbg'");
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeMenuActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btnZH = null;
    target.btnPrice = null;
    target.btnXL = null;
    target.radioGroup = null;
    target.ivState = null;
    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.rlTypeAll = null;
    target.search = null;
    target.llRG = null;
    target.viewbg = null;
    target.rgroup = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer hold it.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
