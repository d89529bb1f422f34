/*
 * Connects HomeJDActivity to its layout. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the activity. For seven clickable views it also keeps
 * the view in a private field and attaches a debounced listener that forwards to onViewClicked.
 * unbind clears every field on the activity and detaches those seven listeners, so it may run only
 * once, and the activity must not use the views afterwards.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.fanli.sg.R;

/**
 * Binds HomeJDActivity's views; the back, list/grid, category, "all", search and float buttons go
 * to onViewClicked.
 */
public class HomeJDActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private HomeJDActivity target;
    /**
     * The seven clickable views are held here only so that unbind can detach their listeners.
     */
    private View view_ivType;
    private View view_ivMore;
    private View view_etSearch;
    private View view_rbAll;
    private View view_tvSearch;
    private View view_ivBack;
    private View view_floBtn;

    @UiThread
    public HomeJDActivity_ViewBinding(HomeJDActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeJDActivity_ViewBinding(final HomeJDActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is absent from the layout, and the quoted
        // description names the field and method in the error.
        target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivType, "field 'ivType' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so changing the widget in the
        // layout means changing the field type too.
        target.ivType = Utils.castView(view, R.id.ivType, "field 'ivType'", ImageView.class);
        view_ivType = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onViewClicked with the tapped view, so the
                // activity must tell them apart by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view_ivMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The search field is bound as clickable, so a tap on it goes to onViewClicked like a
        // button.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        view_etSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llTitle, view and viewbg are stored as plain View with no cast.
        target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
        // The four platform radio buttons, recycTab, sdvPic and radioGroup are only stored; no
        // listener is attached to them here.
        target.btnTB = Utils.findRequiredViewAsType(source, R.id.btnTB, "field 'btnTB'", RadioButton.class);
        target.btnPDD = Utils.findRequiredViewAsType(source, R.id.btnPDD, "field 'btnPDD'", RadioButton.class);
        target.btnJD = Utils.findRequiredViewAsType(source, R.id.btnJD, "field 'btnJD'", RadioButton.class);
        target.btnKF = Utils.findRequiredViewAsType(source, R.id.btnKF, "field 'btnKF'", RadioButton.class);
        target.recycTab = Utils.findRequiredViewAsType(source, R.id.recycTab, "field 'recycTab'", RecyclerView.class);
        target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdvPic, "field 'sdvPic'", SimpleDraweeView.class);
        // rbAll is the one radio button that also gets a click listener.
        view = Utils.findRequiredView(source, R.id.rbAll, "field 'rbAll' and method 'onViewClicked'");
        target.rbAll = Utils.castView(view, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        view_rbAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // The field is pullRefreshLayout but the id is refreshLayout, so renaming either one means
        // changing this line.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view_tvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field mainContent is bound to the id main_content.
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view_ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
        target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
        view_floBtn = view;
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
        HomeJDActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so code in the activity that runs
        // after unbind sees null views.
        target.review = null;
        target.ivType = null;
        target.ivMore = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.llTitle = null;
        target.btnTB = null;
        target.btnPDD = null;
        target.btnJD = null;
        target.btnKF = null;
        target.recycTab = null;
        target.sdvPic = null;
        target.rbAll = null;
        target.radioGroup = null;
        target.pullRefreshLayout = null;
        target.view = null;
        target.viewbg = null;
        target.appbar = null;
        target.tvSearch = null;
        target.mainContent = null;
        target.ivBack = null;
        target.floBtn = null;

        // Removing each listener stops the held views from still calling into the activity, and
        // the view reference is dropped afterwards.
        view_ivType.setOnClickListener(null);
        view_ivType = null;
        view_ivMore.setOnClickListener(null);
        view_ivMore = null;
        view_etSearch.setOnClickListener(null);
        view_etSearch = null;
        view_rbAll.setOnClickListener(null);
        view_rbAll = null;
        view_tvSearch.setOnClickListener(null);
        view_tvSearch = null;
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;
        view_floBtn.setOnClickListener(null);
        view_floBtn = null;
    }
}
