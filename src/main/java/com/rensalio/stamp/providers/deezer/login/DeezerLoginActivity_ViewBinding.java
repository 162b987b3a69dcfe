/*
 * Wires DeezerLoginActivity's annotated text field and logo click handler to views found under a
 * root view, and undoes that wiring in unbind. Clicks pass through a debouncing listener before
 * reaching onLogoClick.
 */
package com.rensalio.stamp.providers.deezer.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class DeezerLoginActivity_ViewBinding implements Unbinder {
  private DeezerLoginActivity target;

  private View view2131230756;

  @UiThread
  public DeezerLoginActivity_ViewBinding(DeezerLoginActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeezerLoginActivity_ViewBinding(final DeezerLoginActivity target, View source) {
    this.target = target;

    View view;
    target.failInfoTV = Utils.findRequiredViewAsType(source, R.id.activity_deezer_login__failinfo_tv, "field 'failInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_deezer_login__logo_iv, "method 'onLogoClick'");
    view2131230756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeezerLoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failInfoTV = null;

    // The listener is removed from the kept view so it no longer refers to the activity.
    view2131230756.setOnClickListener(null);
    view2131230756 = null;
  }
}
