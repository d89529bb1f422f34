/*
 * Binds HelpActivity's list, title and refresh-layout fields to views found under a source view.
 * It also sends debounced clicks on the back button to the activity's OnClick method, and unbind
 * reverses both. The back button has no field in the activity, so the reference kept here is the
 * only one available for removing its listener. Clearing target first in unbind makes a repeated
 * call throw instead of touching released views.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zendeza.fanli.sg.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    private View view2131296683;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);

        // Looked up only for its click, so no cast is needed. The description names the method for
        // the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
        target.textView = null;
        target.pullRefreshLayout = null;

        // Removing the listener releases the anonymous listener's reference to the activity held
        // by the back button view.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
    }
}
