/*
 * Looks up the views of the search-results screen in a source view tree, stores them in the fields
 * of a SearchResultActivity, and sends clicks on seven of them to that activity's onViewClicked.
 * The one-argument constructor passes the activity's decor view to the two-argument one, so both
 * bind the same way. Each view given a click listener is also kept in a private field so unbind
 * can remove that listener later. unbind clears the activity's fields and the listeners, and a
 * second call throws.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

/**
 * Holds the bound activity plus one reference per clickable view, which is exactly what unbind
 * needs to undo the constructor's work.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; null means the bindings have already
     * been cleared.
     */
    private SearchResultActivity target;
    /**
     * These seven fields pair with the seven setOnClickListener calls in the constructor; unbind
     * reads each one once to remove its listener and then nulls it.
     */
    private View view2131296371;
    private View view2131296362;
    private View view2131296370;
    private View view2131296574;
    private View view2131296683;
    private View view2131296704;
    private View view2131297491;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Searching from the decor view means every id bound below must appear somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw an IllegalStateException when an id is
     * missing, and castView throws when the view has the wrong type, so the layout must contain
     * every id listed here with a matching view class.
     */
    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;
        // The quoted description is used only to build the error message when the lookup or cast
        // fails.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.view2131296683 = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
        // thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All the clickable views share this one handler; the activity tells them apart by
                // p0.getId().
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
        target.btnZH = Utils.castView(view2, R.id.btnZH, "field 'btnZH'", RadioButton.class);
        this.view2131296371 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
        target.btnPrice = Utils.castView(view3, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
        this.view2131296362 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
        target.btnXL = Utils.castView(view4, R.id.btnXL, "field 'btnXL'", RadioButton.class);
        this.view2131296370 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name and the id differ here, as they also do for llRG and rbQuan below; the
        // field gets whatever view carries the goodsTab id.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.goodsTab, "field 'radioGroup'", RadioGroup.class);
        View view5 = Utils.findRequiredView(source, R.id.ivState, "field 'ivState' and method 'onViewClicked'");
        target.ivState = Utils.castView(view5, R.id.ivState, "field 'ivState'", ImageView.class);
        this.view2131296704 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
        target.floBtn = Utils.castView(view6, R.id.floBtn, "field 'floBtn'", ImageView.class);
        this.view2131296574 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        // rlTypeAll and viewbg are bound without a type check, so any View subclass with these ids
        // is accepted.
        target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
        target.llRG = Utils.findRequiredViewAsType(source, R.id.tl_radiogroup, "field 'llRG'", LinearLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.rbTB = Utils.findRequiredViewAsType(source, R.id.rbTB, "field 'rbTB'", RadioButton.class);
        target.rbQuan = Utils.findRequiredViewAsType(source, R.id.rbquan, "field 'rbQuan'", RadioButton.class);
        target.rbJD = Utils.findRequiredViewAsType(source, R.id.rbJD, "field 'rbJD'", RadioButton.class);
        target.rbQW = Utils.findRequiredViewAsType(source, R.id.rbQW, "field 'rbQW'", RadioButton.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rbPDD = Utils.findRequiredViewAsType(source, R.id.rbPDD, "field 'rbPDD'", RadioButton.class);
        target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
        // tvSearch gets a click handler but no field on the activity, so this private reference is
        // the only one unbind can use to remove its listener.
        View view7 = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        this.view2131297491 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A null target means unbind already ran, so control falls to the throw and a repeated
        // call fails instead of doing nothing.
        if (target != null) {
            this.target = null;
            // After these assignments the activity's view fields are null, so activity code must
            // not use them once unbind has run.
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
            target.msg = null;
            target.rlTypeAll = null;
            target.viewbg = null;
            target.llRG = null;
            target.ll_tab = null;
            target.rbTB = null;
            target.rbQuan = null;
            target.rbJD = null;
            target.rbQW = null;
            target.etSearch = null;
            target.rbPDD = null;
            target.rgroup = null;
            // Removing each listener drops the view's reference to the anonymous listener, which
            // in turn holds the activity.
            this.view2131296683.setOnClickListener(null);
            this.view2131296683 = null;
            this.view2131296371.setOnClickListener(null);
            this.view2131296371 = null;
            this.view2131296362.setOnClickListener(null);
            this.view2131296362 = null;
            this.view2131296370.setOnClickListener(null);
            this.view2131296370 = null;
            this.view2131296704.setOnClickListener(null);
            this.view2131296704 = null;
            this.view2131296574.setOnClickListener(null);
            this.view2131296574 = null;
            this.view2131297491.setOnClickListener(null);
            this.view2131297491 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
