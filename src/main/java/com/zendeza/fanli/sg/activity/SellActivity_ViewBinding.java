/*
 * Binds the SellActivity layout's views into the activity's fields and routes clicks on the back
 * and submit images to the activity's OnClick method. The constructor must run after the content
 * view is set, since each lookup is required and throws on a missing id or wrong type. unbind
 * nulls the fields and detaches both listeners, and it may be called only once.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

public class SellActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private SellActivity target;
    /**
     * These two fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View view2131296683;
    private View view2131296706;

    @UiThread
    public SellActivity_ViewBinding(SellActivity target) {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellActivity_ViewBinding(final SellActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // The description names both the field and the method, so a missing id produces an error
        // that mentions both.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'OnClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        // The debouncing listener ignores a click that arrives before an earlier debounced click
        // has been reset on the main thread, which keeps a double tap on submit from sending two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, which switches on the id of p0.
                target.OnClick(p0);
            }
        });
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAlipay = Utils.findRequiredViewAsType(source, R.id.etAlipay, "field 'etAlipay'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivSubmit, "field 'ivSubmit' and method 'OnClick'");
        target.ivSubmit = Utils.castView(view, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
        view2131296706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The fee label is bound without a listener; SellActivity changes its text and visibility
        // after the fee response.
        target.sxf = Utils.findRequiredViewAsType(source, R.id.sxf, "field 'sxf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellActivity target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPrice = null;
        target.ivBack = null;
        target.view = null;
        target.llTitle = null;
        target.etName = null;
        target.etAlipay = null;
        target.etPrice = null;
        target.ivSubmit = null;
        target.sxf = null;

        // Uses the binding's stored views, since the activity's ivBack and ivSubmit fields are
        // already null at this point.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296706.setOnClickListener(null);
        view2131296706 = null;
    }
}
