/*
 * Wires SetActivity's view fields and click handling to a view tree. The constructor looks up each
 * required id under the source view, casts it into the matching field and, for clickable views,
 * attaches a DebouncingOnClickListener that forwards the view to onViewClicked. A reference to
 * each clickable view is kept so unbind can later detach its listener. unbind clears every target
 * field and listener and may run only once; a second call throws.
 */
package com.zendeza.fanli.sg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.fanli.sg.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release the bindings through unbind.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to tell that bindings are
   * already cleared.
   */
  private SetActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131296683;

  private View view2131297495;

  private View view2131296790;

  private View view2131296699;

  private View view2131297418;

  private View view2131296784;

  private View view2131297445;

  private View view2131297520;

  private View view2131296793;

  private View view2131297634;

  private View view2131297688;

  private View view2131297686;

  private View view2131297673;

  /**
   * Binds against the window's decor view so the whole content is searched; it must run after
   * setContentView, or the required lookups fail.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable field follows the same steps: find the view, cast it to the field's type,
    // keep the reference, then attach a listener that passes the clicked view so onViewClicked can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot start the same
    // action, such as a network request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this get a typed lookup and no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCaChe, "field 'llCaChe' and method 'onViewClicked'");
    target.llCaChe = Utils.castView(view, R.id.llCaChe, "field 'llCaChe'", LinearLayout.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOnOff, "field 'ivOnOff' and method 'onViewClicked'");
    target.ivOnOff = Utils.castView(view, R.id.ivOnOff, "field 'ivOnOff'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlipay, "field 'llAlipay' and method 'onViewClicked'");
    // Cast to TextView because the field is declared that way; the element with this id in the
    // layout must be a TextView or the cast fails.
    target.llAlipay = Utils.castView(view, R.id.llAlipay, "field 'llAlipay'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNum and tvCache only display text, so no listener is attached.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version, userAgreement, privacy and writeOff have no field in SetActivity; they are bound
    // only so their clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.version, "method 'onViewClicked'");
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClicked'");
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeOff, "method 'onViewClicked'");
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Throwing here stops a second unbind from clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.llCaChe = null;
    target.ivOnOff = null;
    target.tvAbout = null;
    target.llAlipay = null;
    target.tvExit = null;
    target.tvNum = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.llAll = null;
    target.llCopy = null;

    // Removing each listener drops the anonymous class's reference to target before the stored
    // view is released.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
  }
}
