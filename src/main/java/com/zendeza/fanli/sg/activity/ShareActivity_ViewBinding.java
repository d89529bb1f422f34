/*
 * Binds the ShareActivity layout's views into the activity's fields and connects five clickable
 * views (back, select, the two card views and cdCopy) to the activity's onViewClicked handler.
 * Most views are only stored for the activity to fill in; clicks go to one handler that must tell
 * the views apart by id. The constructor must run after the layout is set, because each lookup is
 * required and throws when an id is absent or of the wrong type. unbind nulls all stored fields,
 * then detaches the five listeners, and may run only once.
 */
package com.zendeza.fanli.sg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private ShareActivity target;
    /**
     * Each of these five fields keeps a view that received a click listener so unbind can detach
     * it; cdCopy has no activity field, so this is its only reference.
     */
    private View view2131296683;
    private View view2131296703;
    private View view2131296410;
    private View view2131296411;
    private View view2131296409;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // The decor view is the search root, so the content view must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // Plain View binding: no type check beyond presence is done for this id.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to ImageView; castView throws with the quoted description if the view is of another
        // type.
        view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        // This run of views gets no listeners; the activity fills them with data itself.
        target.tvYJ = Utils.findRequiredViewAsType(source, R.id.tvYJ, "field 'tvYJ'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
        target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", LinearLayout.class);
        // Bound as Fresco's SimpleDraweeView, so the layout must declare that exact view type at
        // this id.
        target.sdvMaxPic = Utils.findRequiredViewAsType(source, R.id.sdvMaxPic, "field 'sdvMaxPic'", SimpleDraweeView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.rcycSelect = Utils.findRequiredViewAsType(source, R.id.rcycSelect, "field 'rcycSelect'", RecyclerView.class);
        // The card views are cast to CardView and made clickable; they share the same handler as
        // the images above.
        view = Utils.findRequiredView(source, R.id.cdCopyTKL, "field 'cdCopyTKL' and method 'onViewClicked'");
        target.cdCopyTKL = Utils.castView(view, R.id.cdCopyTKL, "field 'cdCopyTKL'", CardView.class);
        view2131296410 = view;
        // The debouncing listener drops a click that comes before an earlier debounced click has
        // been reset on the main thread, so a double tap triggers one copy or share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cdSharePic, "field 'cdSharePic' and method 'onViewClicked'");
        target.cdSharePic = Utils.castView(view, R.id.cdSharePic, "field 'cdSharePic'", CardView.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
        // Looked up only to attach a click listener; the description names just the method because
        // the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.cdCopy, "method 'onViewClicked'");
        view2131296409 = view;
        // Same handler as the other four clickable views, told apart by the id of p0.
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
        ShareActivity target = this.target;
        // Throws if the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; the listeners are removed afterwards through the binding's own
        // view references.
        target.view = null;
        target.ivBack = null;
        target.ivSelect = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.tvYJ = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvPicName = null;
        target.ivState = null;
        target.tvView = null;
        target.tvPrice = null;
        target.tv2 = null;
        target.tvOldPrice = null;
        target.txt3 = null;
        target.tvQuan = null;
        target.rlName = null;
        target.sdvMaxPic = null;
        target.ivCode = null;
        target.rcycSelect = null;
        target.cdCopyTKL = null;
        target.cdSharePic = null;
        target.llBottom = null;
        target.llLeft = null;

        // cdCopy's listener is removed here too, even though no activity field was set for it.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
