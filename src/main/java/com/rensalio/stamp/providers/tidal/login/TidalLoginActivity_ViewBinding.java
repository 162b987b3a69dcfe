/*
 * Connects the login activity to its layout. The constructor looks up the username, password and
 * remember views by id and stores them in the activity's fields. It also routes clicks on the
 * login button through a debouncing listener to onLoginClick. unbind reverses this by nulling
 * those fields and detaching the listener.
 */
package com.rensalio.stamp.providers.tidal.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class TidalLoginActivity_ViewBinding implements Unbinder {
  private TidalLoginActivity target;

  private View loginBtn;

  @UiThread
  public TidalLoginActivity_ViewBinding(TidalLoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TidalLoginActivity_ViewBinding(final TidalLoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.activity_tidal_login__username_et, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.activity_tidal_login__password_et, "field 'passwordET'", EditText.class);
    target.rememberCB = Utils.findRequiredViewAsType(source, R.id.activity_tidal_login__remember_cb, "field 'rememberCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_tidal_login__login_btn, "method 'onLoginClick'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TidalLoginActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameET = null;
    target.passwordET = null;
    target.rememberCB = null;

    loginBtn.setOnClickListener(null);
    loginBtn = null;
  }
}
