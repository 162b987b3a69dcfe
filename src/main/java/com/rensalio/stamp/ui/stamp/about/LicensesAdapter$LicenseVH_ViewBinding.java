/*
 * Binds a license row holder's title and content text views by id when the holder is built, and
 * nulls them in unbind. A missing view or one of the wrong type throws at construction, and a
 * second unbind throws IllegalStateException.
 */
package com.rensalio.stamp.ui.stamp.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class LicensesAdapter$LicenseVH_ViewBinding implements Unbinder {
  private LicensesAdapter.LicenseVH target;

  @UiThread
  public LicensesAdapter$LicenseVH_ViewBinding(LicensesAdapter.LicenseVH target, View source) {
    this.target = target;

    // Both ids must exist in the inflated row layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.entry_license_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.entry_license_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicensesAdapter.LicenseVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
