/*
 * Connects MigrationFragment's eight view fields to the views of an inflated layout and clears
 * them again. The constructor finds each view by id and casts it to the field's type. unbind can
 * run only once per binding and sets every field back to null.
 */
package com.rensalio.stamp.ui.stamp.migration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class MigrationFragment_ViewBinding implements Unbinder {
  private MigrationFragment target;

  @UiThread
  public MigrationFragment_ViewBinding(MigrationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // quoted field name appears in that error.
    target.sizeDescriptionTV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__sizedescription_tv, "field 'sizeDescriptionTV'", TextView.class);
    target.sourceIconIV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__source_iv, "field 'sourceIconIV'", ImageView.class);
    target.targetIconIV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__target_iv, "field 'targetIconIV'", ImageView.class);
    target.stampAnimationContainerFL = Utils.findRequiredViewAsType(source, R.id.fragment_migration__stampanimationcontainer_fl, "field 'stampAnimationContainerFL'", FrameLayout.class);
    target.actionNameTV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__actionname_tv, "field 'actionNameTV'", TextView.class);
    target.actionDetailsTV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__actiondetails_tv, "field 'actionDetailsTV'", TextView.class);
    target.notMatchedTV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__notmatched_tv, "field 'notMatchedTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.fragment_migration__time_tv, "field 'timeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MigrationFragment target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a failure partway through still marks the
    // binding as used.
    this.target = null;

    target.sizeDescriptionTV = null;
    target.sourceIconIV = null;
    target.targetIconIV = null;
    target.stampAnimationContainerFL = null;
    target.actionNameTV = null;
    target.actionDetailsTV = null;
    target.notMatchedTV = null;
    target.timeTV = null;
  }
}
