/*
 * Connects ShareAppActivity's views to its fields and its four clickable views (ivBack, tvCopy,
 * tvCopy2, tvDownApp) to its single onViewClicked, then undoes both in unbind. The constructor
 * must run after the activity's content view is set, because every lookup is required and throws
 * when an id is missing. unbind may run only once; after it, target is null and a second call
 * throws. The view2131... fields keep the clickable views so unbind can remove their listeners
 * after the activity's own fields are cleared.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.fanli.sg.R;

/**
 * Binds ShareAppActivity's title, banner and buttons; the four buttons go to onViewClicked.
 */
public class ShareAppActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is also how unbind detects a second call.
     */
    private ShareAppActivity target;

    /**
     * The ivBack view kept for unbind; the next three hold tvCopy, tvCopy2 and tvDownApp in that
     * order.
     */
    private View view2131296683;
    private View view2131297438;
    private View view2131297439;
    private View view2131297443;

    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Clickable views are looked up untyped first, so the same View can be cast into the
        // activity's field and also kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // All four listeners pass the clicked view to onViewClicked, which tells them apart by id;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        view2131297438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCopy2, "field 'tvCopy2' and method 'onViewClicked'");
        target.tvCopy2 = Utils.castView(view, R.id.tvCopy2, "field 'tvCopy2'", TextView.class);
        view2131297439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDownApp, "field 'tvDownApp' and method 'onViewClicked'");
        target.tvDownApp = Utils.castView(view, R.id.tvDownApp, "field 'tvDownApp'", TextView.class);
        view2131297443 = view;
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
        ShareAppActivity target = this.target;
        // Unbinding twice throws instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views once unbound.
        target.tvTitle = null;
        target.ivBack = null;
        target.view = null;
        target.llTitle = null;
        target.banner = null;
        target.tvCopy = null;
        target.tvCode = null;
        target.tvCopy2 = null;
        target.tvDownApp = null;

        // Listeners are removed through the kept views because the target's fields are already
        // null at this point.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131297438.setOnClickListener(null);
        view2131297438 = null;
        view2131297439.setOnClickListener(null);
        view2131297439 = null;
        view2131297443.setOnClickListener(null);
        view2131297443 = null;
    }
}
