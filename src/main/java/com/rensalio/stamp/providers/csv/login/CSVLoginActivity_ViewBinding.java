/*
 * Connects CSVLoginActivity's panel, list and button views to the inflated layout, and unbind
 * reverses every assignment. The one-argument constructor uses the window's decor view as root, so
 * lookups cover the whole content view. Both constructors need the layout to be set first, as in
 * onCreate before ButterKnife.bind. Clicks on the begin button go through a
 * DebouncingOnClickListener, which filters rapid repeat clicks before calling onBeginClick.
 */
package com.rensalio.stamp.providers.csv.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

/**
 * Binds the three panels, the list and the begin button; each required lookup throws if the layout
 * lacks that view.
 */
public class CSVLoginActivity_ViewBinding implements Unbinder {
  private CSVLoginActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view2131230948;

  @UiThread
  public CSVLoginActivity_ViewBinding(CSVLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSVLoginActivity_ViewBinding(final CSVLoginActivity target, View source) {
    this.target = target;

    View view;
    target.selectingLL = Utils.findRequiredViewAsType(source, R.id.login_csv_activity__selecting__ll, "field 'selectingLL'", LinearLayout.class);
    target.selectingRV = Utils.findRequiredViewAsType(source, R.id.login_csv_activity__selecting__rv, "field 'selectingRV'", RecyclerView.class);
    target.loadingLL = Utils.findRequiredViewAsType(source, R.id.login_csv_activity__loading__ll, "field 'loadingLL'", LinearLayout.class);
    target.errorLL = Utils.findRequiredViewAsType(source, R.id.login_csv_activity__error__ll, "field 'errorLL'", LinearLayout.class);
    // Throws if the button is missing; the label names the handler method in that error.
    view = Utils.findRequiredView(source, R.id.login_csv_activity__begin_btn, "method 'onBeginClick'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSVLoginActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectingLL = null;
    target.selectingRV = null;
    target.loadingLL = null;
    target.errorLL = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
