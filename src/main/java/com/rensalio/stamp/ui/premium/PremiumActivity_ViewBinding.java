/*
 * ButterKnife binding for PremiumActivity. The constructor looks up each annotated view in the
 * source view and assigns it to the activity's fields, and attaches click listeners that call the
 * activity's handler methods. Views that have click handlers are also kept in this object so
 * unbind can detach their listeners. unbind clears the activity's view fields and these listeners,
 * and it may run only once. Every lookup is required, so a layout lacking one of the ids fails at
 * bind time instead of leaving a null field.
 */
package com.rensalio.stamp.ui.premium;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  private PremiumActivity target;

  private View offerAndroidBuyView;

  private View offerBundleBuyView;

  private View useCodeView;

  private View returnView;

  @UiThread
  public PremiumActivity_ViewBinding(PremiumActivity target) {
    // Without an explicit source, the activity's decor view is searched, so the whole window
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumActivity_ViewBinding(final PremiumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or has
    // the wrong type.
    target.loadingPB = Utils.findRequiredViewAsType(source, R.id.activity_premium__loading__pb, "field 'loadingPB'", ProgressBar.class);
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.activity_premium__error__tv, "field 'errorTV'", TextView.class);
    target.offerCL = Utils.findRequiredViewAsType(source, R.id.activity_premium__offer__cl, "field 'offerCL'", ConstraintLayout.class);
    target.offerAndroidDescriptionTV = Utils.findRequiredViewAsType(source, R.id.activity_premium__offer__storeoffer__android_tv, "field 'offerAndroidDescriptionTV'", TextView.class);
    // The view is looked up once and used both for the field and for the click handler. The
    // description string names both so an error shows what needed it.
    view = Utils.findRequiredView(source, R.id.activity_premium__offer__storeoffer__android_btn, "field 'offerAndroidBuyBTN' and method 'onAndroidBuyClick'");
    target.offerAndroidBuyBTN = Utils.castView(view, R.id.activity_premium__offer__storeoffer__android_btn, "field 'offerAndroidBuyBTN'", TextView.class);
    // Kept so unbind can remove the listener after the field is cleared.
    offerAndroidBuyView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a double tap
    // opens one purchase dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAndroidBuyClick();
      }
    });
    target.offerBundleDescriptionTV = Utils.findRequiredViewAsType(source, R.id.activity_premium__offer__storeoffer__bundle_tv, "field 'offerBundleDescriptionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_premium__offer__storeoffer__bundle_btn, "field 'offerBundleBuyBTN' and method 'onBundleBuyClick'");
    target.offerBundleBuyBTN = Utils.castView(view, R.id.activity_premium__offer__storeoffer__bundle_btn, "field 'offerBundleBuyBTN'", TextView.class);
    offerBundleBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBundleBuyClick();
      }
    });
    target.hasPremiumLL = Utils.findRequiredViewAsType(source, R.id.activity_premium__haspremium__ll, "field 'hasPremiumLL'", LinearLayout.class);
    // The code link has no field, only a click handler, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.activity_premium__offer__usecode_tv, "method 'onCodeClick'");
    useCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    // The return button likewise has only a handler, which closes the activity.
    view = Utils.findRequiredView(source, R.id.activity_premium__return_btn, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.loadingPB = null;
    target.errorTV = null;
    target.offerCL = null;
    target.offerAndroidDescriptionTV = null;
    target.offerAndroidBuyBTN = null;
    target.offerBundleDescriptionTV = null;
    target.offerBundleBuyBTN = null;
    target.hasPremiumLL = null;

    // Each stored view loses its listener, so the listeners no longer hold the activity through
    // target.
    offerAndroidBuyView.setOnClickListener(null);
    offerAndroidBuyView = null;
    offerBundleBuyView.setOnClickListener(null);
    offerBundleBuyView = null;
    useCodeView.setOnClickListener(null);
    useCodeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
