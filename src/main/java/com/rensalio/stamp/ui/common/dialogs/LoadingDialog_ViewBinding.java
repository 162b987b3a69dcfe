/*
 * Links LoadingDialog's status text view the ButterKnife way. The constructor looks the view up
 * under a root view and stores it in the dialog's field. unbind later clears both that field and
 * this binding's own link to the dialog.
 */
package com.rensalio.stamp.ui.common.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // Searches from the decor view of the dialog's window, so the dialog must already have its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.statusTV = Utils.findRequiredViewAsType(source, R.id.dialog_loading_status_tv, "field 'statusTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTV = null;
  }
}
