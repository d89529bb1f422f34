/*
 * Wires a PotActivity's views to its fields and to its click handler, and tears that wiring down
 * again. The constructor looks up each required view under source and stores it in the activity's
 * field. It attaches a click listener to seven of those views, and every listener calls the
 * activity's onViewClicked(View). Each clickable view is also kept in a field here so that unbind
 * can later detach its listener. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class PotActivity_ViewBinding implements Unbinder {
    private PotActivity target;

    /**
     * These fields hold the seven clickable views (ivBack, tvCXG, tvYJ, tvCDes, tvCTX, tvYDes,
     * tvYTX, in binding order) so that unbind can clear their listeners after the activity's own
     * fields are nulled.
     */
    private View view2131296683;
    private View view2131297426;
    private View view2131297530;
    private View view2131297422;
    private View view2131297425;
    private View view2131297529;
    private View view2131297533;

    /**
     * This binds against the window's decor view, so the activity's content view must already be
     * set, or the required lookups fail.
     */
    @UiThread
    public PotActivity_ViewBinding(PotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PotActivity_ViewBinding(final PotActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Clickable views are first found as a plain View so the same reference can be cast into
        // the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once. Every listener passes on the
        // clicked view so onViewClicked can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCXG, "field 'tvCXG' and method 'onViewClicked'");
        target.tvCXG = Utils.castView(view, R.id.tvCXG, "field 'tvCXG'", TextView.class);
        view2131297426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvYJ, "field 'tvYJ' and method 'onViewClicked'");
        target.tvYJ = Utils.castView(view, R.id.tvYJ, "field 'tvYJ'", TextView.class);
        view2131297530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields get no listener and are not kept here, so unbind only nulls them.
        target.tvCPrice = Utils.findRequiredViewAsType(source, R.id.tvCPrice, "field 'tvCPrice'", TextView.class);
        target.tvCShouYi = Utils.findRequiredViewAsType(source, R.id.tvCShouYi, "field 'tvCShouYi'", TextView.class);
        target.tvCYuE = Utils.findRequiredViewAsType(source, R.id.tvCYuE, "field 'tvCYuE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCDes, "field 'tvCDes' and method 'onViewClicked'");
        target.tvCDes = Utils.castView(view, R.id.tvCDes, "field 'tvCDes'", TextView.class);
        view2131297422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCTX, "field 'tvCTX' and method 'onViewClicked'");
        target.tvCTX = Utils.castView(view, R.id.tvCTX, "field 'tvCTX'", TextView.class);
        view2131297425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYPrice = Utils.findRequiredViewAsType(source, R.id.tvYPrice, "field 'tvYPrice'", TextView.class);
        target.tvYSHouYi = Utils.findRequiredViewAsType(source, R.id.tvYSHouYi, "field 'tvYSHouYi'", TextView.class);
        target.tvYYuE = Utils.findRequiredViewAsType(source, R.id.tvYYuE, "field 'tvYYuE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvYDes, "field 'tvYDes' and method 'onViewClicked'");
        target.tvYDes = Utils.castView(view, R.id.tvYDes, "field 'tvYDes'", TextView.class);
        view2131297529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvYTX, "field 'tvYTX' and method 'onViewClicked'");
        target.tvYTX = Utils.castView(view, R.id.tvYTX, "field 'tvYTX'", TextView.class);
        view2131297533 = view;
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
        // Reading and clearing target first makes a second unbind throw rather than touch the
        // activity again.
        PotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCXG = null;
        target.tvYJ = null;
        target.tvCPrice = null;
        target.tvCShouYi = null;
        target.tvCYuE = null;
        target.tvCDes = null;
        target.tvCTX = null;
        target.tvYPrice = null;
        target.tvYSHouYi = null;
        target.tvYYuE = null;
        target.tvYDes = null;
        target.tvYTX = null;

        // The activity's fields are already null at this point, so listeners are removed through
        // the views kept here; this drops the anonymous listeners, which hold the activity.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131297426.setOnClickListener(null);
        view2131297426 = null;
        view2131297530.setOnClickListener(null);
        view2131297530 = null;
        view2131297422.setOnClickListener(null);
        view2131297422 = null;
        view2131297425.setOnClickListener(null);
        view2131297425 = null;
        view2131297529.setOnClickListener(null);
        view2131297529 = null;
        view2131297533.setOnClickListener(null);
        view2131297533 = null;
    }
}
