/*
 * Binds the activity's normal_cl view into its normalCL field and clears the field again on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. The first unbind nulls target, so a second unbind throws IllegalStateException.
 */
package com.rensalio.stamp.providers.applemusic.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class AppleMusicLoginActivity_ViewBinding implements Unbinder {
  private AppleMusicLoginActivity target;

  @UiThread
  public AppleMusicLoginActivity_ViewBinding(AppleMusicLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppleMusicLoginActivity_ViewBinding(AppleMusicLoginActivity target, View source) {
    this.target = target;

    target.normalCL = Utils.findRequiredView(source, R.id.normal_cl, "field 'normalCL'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppleMusicLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalCL = null;
  }
}
