/*
 * Connects AutotrophyActivity's annotated fields to views found under a root view, and sends
 * clicks on six of them to onViewClicked through debouncing listeners. Each view that gets a
 * listener is also kept here, so unbind can clear both the activity's fields and those listeners.
 * The activity's view fields are only usable between construction and unbind.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class AutotrophyActivity_ViewBinding implements Unbinder {
    private AutotrophyActivity target;
    /**
     * Each of these six fields holds a view that was given a click listener, so unbind can remove
     * that listener; these views are ivBack, btnZH, btnPrice, btnXL, ivState and floBtn.
     */
    private View view2131296683;
    private View view2131296371;
    private View view2131296362;
    private View view2131296370;
    private View view2131296704;
    private View view2131296574;

    @UiThread
    public AutotrophyActivity_ViewBinding(AutotrophyActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's content
        // view, and setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutotrophyActivity_ViewBinding(final AutotrophyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup passes a description naming the field, which the library puts in its error
        // when the id is absent or the view has the wrong type.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap on back or a sort button runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looks the view up and casts it in one step, with no click handler attached.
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
        // rlTypeAll and viewbg stay plain View, since the activity only reads their position and
        // visibility.
        target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
        target.rban = Utils.findRequiredViewAsType(source, R.id.rban, "field 'rban'", RelativeLayout.class);
        target.img_au = Utils.findRequiredViewAsType(source, R.id.img_au, "field 'img_au'", ImageView.class);
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AutotrophyActivity target = this.target;
        // A second call to unbind throws instead of doing nothing, because target is cleared on
        // the first call.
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
        target.rban = null;
        target.img_au = null;
        target.viewbg = null;

        // Removing each listener drops its reference to the activity, and nulling the field drops
        // the view held here.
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
