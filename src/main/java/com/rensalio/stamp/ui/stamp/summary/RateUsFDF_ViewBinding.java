/*
 * Puts debouncing click listeners on the rate-now button and the later text, sending the clicks to
 * onRateClick and onLaterClick; no view fields are bound. The two views are kept so that unbind
 * can remove the listeners, and a second unbind throws IllegalStateException.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class RateUsFDF_ViewBinding implements Unbinder {
  private RateUsFDF target;

  private View view2131230868;

  private View view2131230867;

  @UiThread
  public RateUsFDF_ViewBinding(final RateUsFDF target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_rateus_ratenow_btn, "method 'onRateClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_rateus_later_tv, "method 'onLaterClick'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateUsFDF target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are removed here, since RateUsFDF has no bound view fields to clear.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
