/*
 * Connects FinalFragment to its layout. The constructor finds the four required views by id and
 * stores them in the fragment's fields, then puts debouncing click listeners on the export and
 * finish buttons that call onExportClick and onFinishClick. The two button views are kept in
 * fields so that unbind can detach their listeners. unbind clears the fragment's view fields and
 * may run only once.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class FinalFragment_ViewBinding implements Unbinder {
  private FinalFragment target;

  private View view2131230895;

  private View view2131230898;

  @UiThread
  public FinalFragment_ViewBinding(final FinalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.mSummaryInfoTV = Utils.findRequiredViewAsType(source, R.id.fragment_final__summaryinfo_tv, "field 'mSummaryInfoTV'", TextView.class);
    target.exportInfoLL = Utils.findRequiredViewAsType(source, R.id.fragment_final__export_ll, "field 'exportInfoLL'", LinearLayout.class);
    target.exportEmailTV = Utils.findRequiredViewAsType(source, R.id.fragment_final_mismatchinfo_email_tv, "field 'exportEmailTV'", TextView.class);
    target.exportLocationTV = Utils.findRequiredViewAsType(source, R.id.fragment_final__export_location_tv, "field 'exportLocationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_final__export_btn, "method 'onExportClick'");
    view2131230895 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onExportClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_final__finish_btn, "method 'onFinishClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummaryInfoTV = null;
    target.exportInfoLL = null;
    target.exportEmailTV = null;
    target.exportLocationTV = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the fragment.
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
