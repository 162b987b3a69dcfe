/*
 * Connects AboutFragment's view fields and its return-button click to views found in the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source and throws if a
 * view is missing or has the wrong type. unbind clears the fields and the click listener and may
 * run only once.
 */
package com.rensalio.stamp.ui.stamp.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Keeps the return button so unbind can remove its listener.
   */
  private View view2131230998;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTV'", TextView.class);
    target.urlTV = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'urlTV'", TextView.class);
    target.licensesRV = Utils.findRequiredViewAsType(source, R.id.licenses_rv, "field 'licensesRV'", RecyclerView.class);
    target.licensesPB = Utils.findRequiredViewAsType(source, R.id.licenses_pb, "field 'licensesPB'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onReturnClick'");
    view2131230998 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap triggers onReturnClick once.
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
    AboutFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTV = null;
    target.urlTV = null;
    target.licensesRV = null;
    target.licensesPB = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
  }
}
