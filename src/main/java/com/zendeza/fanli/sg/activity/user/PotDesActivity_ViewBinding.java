/*
 * Binds PotDesActivity's views to its fields, wires the back button and tvTI to its
 * onViewClicked(View), and clears both on unbind. Lookups run against source, or against the
 * window's decor view when the one-argument constructor is used. Each lookup is required, so a
 * missing id or a wrong view class throws at bind time. The two clickable views are kept here so
 * unbind can detach their listeners, and unbind works once and throws if it is called again.
 */
package com.zendeza.fanli.sg.activity.user;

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

public class PotDesActivity_ViewBinding implements Unbinder {
	private PotDesActivity target;

	private View view2131296683;
	/**
	 * These fields hold ivBack and tvTI, the only views given click listeners, so unbind can clear
	 * them.
	 */
	private View view2131297501;

	@UiThread
	public PotDesActivity_ViewBinding(PotDesActivity target) {
		// The decor view contains the layout only after the content view is set, which
		// PotDesActivity does in initView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PotDesActivity_ViewBinding(final PotDesActivity target, View source) {
		this.target = target;

		View view;
		target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
		view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
		view2131296683 = view;
		// The listener is debounced so that repeated taps in quick succession reach onViewClicked
		// once, and it passes on the clicked view so the handler can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		// The radio buttons are bound as fields only; the activity handles selection changes
		// through the listener it sets on rgroup.
		target.rbYuE = Utils.findRequiredViewAsType(source, R.id.rbYuE, "field 'rbYuE'", RadioButton.class);
		target.rbSY = Utils.findRequiredViewAsType(source, R.id.rbSY, "field 'rbSY'", RadioButton.class);
		target.rbYJC = Utils.findRequiredViewAsType(source, R.id.rbYJC, "field 'rbYJC'", RadioButton.class);
		target.rbTX = Utils.findRequiredViewAsType(source, R.id.rbTX, "field 'rbTX'", RadioButton.class);
		target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
		target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
		target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
		target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tvRedPrice, "field 'tvRedPrice'", TextView.class);
		target.tvTXPrice = Utils.findRequiredViewAsType(source, R.id.tvTXPrice, "field 'tvTXPrice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tvTI, "field 'tvTI' and method 'onViewClicked'");
		target.tvTI = Utils.castView(view, R.id.tvTI, "field 'tvTI'", TextView.class);
		view2131297501 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
		target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
		target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PotDesActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a second unbind fails the check above and
		// throws.
		this.target = null;

		target.view = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.rbYuE = null;
		target.rbSY = null;
		target.rbYJC = null;
		target.rbTX = null;
		target.rgroup = null;
		target.tvHint = null;
		target.tvPrice = null;
		target.llOne = null;
		target.tvRedPrice = null;
		target.tvTXPrice = null;
		target.tvTI = null;
		target.llTwo = null;
		target.recyc = null;
		target.pullRefreshLayout = null;

		// Listeners are detached last, which releases the anonymous listeners that hold the
		// activity.
		view2131296683.setOnClickListener(null);
		view2131296683 = null;
		view2131297501.setOnClickListener(null);
		view2131297501 = null;
	}
}
