/*
 * Finds the views of the SearchTBResultActivity layout, stores them in the activity's fields, and
 * sends clicks on six of them (back image, three radio buttons, state image and floating image) to
 * the activity's single onViewClicked handler. The constructor must run after the activity's
 * content view is set, because each lookup is required and throws if the id or type does not
 * match. unbind reverses the work: it nulls the activity's fields and then detaches every click
 * listener, and it may run only once per binding.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class SearchTBResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private SearchTBResultActivity target;
    /**
     * Each of these view fields keeps a view that received a click listener, so unbind can still
     * reach it after the matching activity field has been nulled.
     */
    private View view2131296683;
    private View view2131296371;
    private View view2131296362;
    private View view2131296370;
    private View view2131296704;
    private View view2131296574;

    @UiThread
    public SearchTBResultActivity_ViewBinding(SearchTBResultActivity target) {
        // Uses the window's decor view as the search root so lookups cover the whole activity
        // window; the window must already hold the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTBResultActivity_ViewBinding(final SearchTBResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message when the id is absent, so a
        // layout without R.id.view fails here rather than later with a null field.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been reset on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler; it must tell the views apart by the id
                // of p0.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step and throws if the view is not a
        // TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
        // The radio group itself gets no listener; only its three buttons are clickable here.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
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
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
        target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlTypeAll and viewbg are bound as plain View, so only View methods are available on them
        // without a cast.
        target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTBResultActivity target = this.target;
        // Calling unbind twice throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity once this method
        // returns.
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
        target.viewbg = null;

        // Listeners are removed through the binding's own references, since the activity fields
        // were already set to null above.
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
