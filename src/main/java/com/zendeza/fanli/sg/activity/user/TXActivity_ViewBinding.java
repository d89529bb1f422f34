/*
 * Connects TXActivity's annotated fields to views in a layout and sends clicks on four of them to
 * its onViewClicked. The constructor looks up every required view under the root, casts it where
 * needed and stores it on the target. ivBack, tvTX, tvDes and right_txt get debouncing listeners,
 * and those four views are kept here so unbind can remove the listeners. unbind clears all target
 * fields and may be called only once.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.zendeza.fanli.sg.R;

public class TXActivity_ViewBinding implements Unbinder {
    /**
     * A null value here means unbind has already run.
     */
    private TXActivity target;

    /**
     * Each of these four fields keeps one clickable view found in the constructor, so unbind can
     * detach its listener.
     */
    private View view2131296683;
    private View view2131297148;
    private View view2131297502;
    private View view2131297442;

    @UiThread
    public TXActivity_ViewBinding(TXActivity target) {
        // Uses the activity's decor view as the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TXActivity_ViewBinding(final TXActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is missing under the root, so a layout
        // without one of these views stops binding here.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // The debouncing wrapper suppresses rapid repeated taps before they reach onViewClicked,
        // which then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rbRed = Utils.findRequiredViewAsType(source, R.id.rbRed, "field 'rbRed'", RadioButton.class);
        target.rbYJ = Utils.findRequiredViewAsType(source, R.id.rbYJ, "field 'rbYJ'", RadioButton.class);
        target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tvView2, "field 'tvView2'", TextView.class);
        target.sxf = Utils.findRequiredViewAsType(source, R.id.sxf, "field 'sxf'", TextView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.tvView3 = Utils.findRequiredViewAsType(source, R.id.tvView3, "field 'tvView3'", TextView.class);
        target.tvView4 = Utils.findRequiredViewAsType(source, R.id.tvView4, "field 'tvView4'", TextView.class);
        target.tvView5 = Utils.findRequiredViewAsType(source, R.id.tvView5, "field 'tvView5'", TextView.class);
        target.etUserAlipay = Utils.findRequiredViewAsType(source, R.id.etUserAlipay, "field 'etUserAlipay'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvTX, "field 'tvTX' and method 'onViewClicked'");
        target.tvTX = Utils.castView(view, R.id.tvTX, "field 'tvTX'", TextView.class);
        view2131297502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
        target.tvEndPrice = Utils.findRequiredViewAsType(source, R.id.tvEndPrice, "field 'tvEndPrice'", TextView.class);
        target.tvNoEndPrice = Utils.findRequiredViewAsType(source, R.id.tvNoEndPrice, "field 'tvNoEndPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDes, "field 'tvDes' and method 'onViewClicked'");
        target.tvDes = Utils.castView(view, R.id.tvDes, "field 'tvDes'", TextView.class);
        view2131297442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'onViewClicked'");
        target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
        view2131297148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        TXActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call hits the check above and throws.
        this.target = null;

        target.view = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rbRed = null;
        target.rbYJ = null;
        target.rgroup = null;
        target.tvState = null;
        target.tvView2 = null;
        target.sxf = null;
        target.txt = null;
        target.tvView3 = null;
        target.tvView4 = null;
        target.tvView5 = null;
        target.etUserAlipay = null;
        target.etName = null;
        target.tvTX = null;
        target.tvAllPrice = null;
        target.tvEndPrice = null;
        target.tvNoEndPrice = null;
        target.tvDes = null;
        target.right_txt = null;
        target.etPrice = null;
        target.llTop = null;
        target.llHint = null;

        // Removing the listeners drops the anonymous classes' references to the activity from
        // these views.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131297442.setOnClickListener(null);
        view2131297442 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
    }
}
