/*
 * Connects a GoodVideoDetailsActivity's view fields to the views in its layout, routes clicks on
 * five of them to the activity's onViewClicked method, and undoes both in unbind. The constructor
 * looks up each view by id under a source view. It fails at once if a required view is missing or
 * has the wrong type. It keeps the five clickable views in its own fields so their listeners can
 * be removed later. The target reference links the two methods: binding sets it and unbind clears
 * it first, so a second unbind throws instead of running twice.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.view.MyScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements the library's Unbinder contract, so the activity can release every view reference
 * this object assigned with one unbind call.
 */
public class GoodVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind treats null here as meaning the
     * bindings are already cleared.
     */
    private GoodVideoDetailsActivity target;

    /**
     * Holds the clickable views so unbind can detach their listeners. Each is assigned exactly
     * once, in the constructor.
     */
    private View view2131296683;
    private View view2131297421;
    private View view2131297495;
    private View view2131297496;
    private View view2131297154;

    @UiThread
    public GoodVideoDetailsActivity_ViewBinding(GoodVideoDetailsActivity target) {
        // Binding against the window's decor view lets the lookups search the whole activity
        // layout. The content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodVideoDetailsActivity_ViewBinding(final GoodVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is not found.
        // castView then checks that the found view really is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Saved so unbind can remove this listener. Without it, the view would keep a listener
        // that still references the activity.
        view2131296683 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
        // onViewClicked once. All five clickable views share that method, and each passes the
        // clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which finds and type-checks in
        // one step; there is no listener, so no extra reference is kept.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);

        target.tvDes = Utils.findRequiredViewAsType(source,
                R.id.tvDes, "field 'tvDes'", TextView.class);
        target.recycLike = Utils.findRequiredViewAsType(source,
                R.id.recycLike, "field 'recycLike'", RecyclerView.class);
        target.recycPic = Utils.findRequiredViewAsType(source,
                R.id.recycPic, "field 'recycPic'", RecyclerView.class);
        // line and viewState are bound as plain View, so no cast is applied and a view of any type
        // with that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
        target.tv_xl = Utils.findRequiredViewAsType(source,
                R.id.tv_xl, "field 'tv_xl'", TextView.class);
        target.tv_yf = Utils.findRequiredViewAsType(source,
                R.id.tv_yf, "field 'tv_yf'", TextView.class);
        target.tv_yhq = Utils.findRequiredViewAsType(source,
                R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
        target.tv_datatime = Utils.findRequiredViewAsType(source,
                R.id.tv_datatime, "field 'tv_datatime'", TextView.class);
        target.tv_dz = Utils.findRequiredViewAsType(source,
                R.id.tv_dz, "field 'tv_dz'", TextView.class);
        target.tv_sharezhuan = Utils.findRequiredViewAsType(source,
                R.id.tv_sharezhuan, "field 'tv_sharezhuan'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source,
                R.id.tvCollect, "field 'tvCollect'", TextView.class);


        // Follows the back button's sequence of find, cast, save, then attach a listener. The
        // order among these clickable views does not matter, because each listener is later
        // removed through its own saved field.
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        view2131297495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        view2131297421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSharePrice, "field 'tvSharePrice' and method 'onViewClicked'");
        target.tvSharePrice = Utils.castView(view, R.id.tvSharePrice, "field 'tvSharePrice'", TextView.class);
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llAll = Utils.findRequiredViewAsType(source,
                R.id.llAll, "field 'llAll'", LinearLayout.class);
        target.tv_qjd = Utils.findRequiredViewAsType(source,
                R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
        target.tv_qjd1 = Utils.findRequiredViewAsType(source,
                R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);


        target.tv_dpdetails1 = Utils.findRequiredViewAsType(source,
                R.id.tv_dpdetails1, "field 'tv_dpdetails1'", TextView.class);
        target.tv_dpdetails2 = Utils.findRequiredViewAsType(source,
                R.id.tv_dpdetails2, "field 'tv_dpdetails2'", TextView.class);
        target.tv_dpdetails3 = Utils.findRequiredViewAsType(source,
                R.id.tv_dpdetails3, "field 'tv_dpdetails3'", TextView.class);
        target.img_dp = Utils.findRequiredViewAsType(source,
                R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);


        target.shi = Utils.findRequiredViewAsType(source,
                R.id.shi, "field 'shi'", TextView.class);

        target.rlState = Utils.findRequiredViewAsType(source,
                R.id.rlState, "field 'rlState'", RelativeLayout.class);

        target.vp = Utils.findRequiredViewAsType(source,
                R.id.vp, "field 'vp'", ViewPager.class);
        target.tu = Utils.findRequiredViewAsType(source,
                R.id.tu, "field 'tu'", TextView.class);

        // rlQuan must be a RelativeLayout or castView throws. Like the four views above, its
        // clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
        target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
        view2131297154 = view;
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
        // Copies the target to a local before clearing the field, so the rest of the method can
        // still reach the activity while any later call finds null and throws.
        GoodVideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to these views. After this, activity
        // code that reads any of them gets null.
        target.ivBack = null;
        target.tvState = null;
        target.tvName = null;
        target.ivState = null;
        target.tvNum = null;
        target.tv1 = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvQuan = null;

        target.tvDes = null;
        target.recycLike = null;
        target.recycPic = null;
        target.line = null;
        target.scrollView = null;
        target.viewState = null;
        target.tv_xl = null;
        target.tv_yf = null;
        target.tv_yhq = null;
        target.tv_datatime = null;
        target.tv_dz = null;
        target.tv_sharezhuan = null;
        target.tvCollect = null;
        target.tvShare = null;
        target.tvBuy = null;
        target.tvSharePrice = null;

        target.llAll = null;
        target.tv_qjd = null;
        target.tv_qjd1 = null;

        target.tv_dpdetails1 = null;
        target.tv_dpdetails2 = null;
        target.tv_dpdetails3 = null;
        target.img_dp = null;
        target.shi = null;
        target.rlState=null;
        target.vp=null;
        target.tu=null;
        target.rlQuan=null;

        // Listeners are detached through the saved references because the activity's fields were
        // nulled above. This breaks each anonymous listener's hold on the target.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131297495.setOnClickListener(null);
        view2131297495 = null;
        view2131297421.setOnClickListener(null);
        view2131297421 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131297154.setOnClickListener(null);
        view2131297154=null;
    }
}
