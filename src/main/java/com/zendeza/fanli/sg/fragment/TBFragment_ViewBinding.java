/*
 * Butter Knife binding for TBFragment. The constructor looks up each annotated view in the
 * inflated layout, casts it and writes it into the fragment's fields, then wires the search button
 * and the type toggle to onViewClicked. unbind reverses this by clearing the fields and removing
 * the click listeners, so the fragment no longer holds the old view hierarchy. The constructor
 * must run before the fragment reads its view fields, and unbind may run only once.
 */
package com.zendeza.fanli.sg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class TBFragment_ViewBinding implements Unbinder {
  private TBFragment target;

  /**
   * Kept here so unbind can remove the listeners it set, after the fragment's own fields are
   * nulled.
   */
  private View tvSearchClickView;
  private View ivSelectClickView;

  @UiThread
  public TBFragment_ViewBinding(final TBFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here instead of as a later null.
    target.ivTB1 = Utils.findRequiredViewAsType(source, R.id.ivTB1, "field 'ivTB1'", ImageView.class);
    target.ivSaerch1 = Utils.findRequiredViewAsType(source, R.id.ivSaerch1, "field 'ivSaerch1'", ImageView.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // Debouncing listener: a second click that arrives before the main thread re-enables clicks is
    // dropped, which limits duplicate onViewClicked calls and duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectClickView = view;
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
    TBFragment target = this.target;
    // target is cleared first, so a second unbind fails with this exception instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTB1 = null;
    target.ivSaerch1 = null;
    target.etContent1 = null;
    target.tvSearch = null;
    target.ivSelect = null;

    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivSelectClickView.setOnClickListener(null);
    ivSelectClickView = null;
  }
}
