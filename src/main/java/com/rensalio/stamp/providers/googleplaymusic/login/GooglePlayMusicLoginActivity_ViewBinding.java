/*
 * Connects GooglePlayMusicLoginActivity to its layout: it assigns the username, password, remember
 * checkbox and troubleshooting views to the activity's fields and sends login button clicks to
 * onLoginClick. The one-argument constructor searches the activity window's decor view. unbind
 * nulls those fields, removes the click listener and drops the activity reference, and a second
 * unbind throws.
 */
package com.rensalio.stamp.providers.googleplaymusic.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class GooglePlayMusicLoginActivity_ViewBinding implements Unbinder {
  private GooglePlayMusicLoginActivity target;

  private View view2131230757;

  @UiThread
  public GooglePlayMusicLoginActivity_ViewBinding(GooglePlayMusicLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GooglePlayMusicLoginActivity_ViewBinding(final GooglePlayMusicLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class, so
    // a layout change that drops one of these views fails at bind time rather than later.
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.activity_gpm_login__username_et, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.activity_gpm_login__password_et, "field 'passwordET'", EditText.class);
    target.rememberCB = Utils.findRequiredViewAsType(source, R.id.activity_gpm_login__remember_cb, "field 'rememberCB'", CheckBox.class);
    target.troubleShootTV = Utils.findRequiredViewAsType(source, R.id.activity_gpm_login__troubleshooting_tv, "field 'troubleShootTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_gpm_login__login_btn, "method 'onLoginClick'");
    view2131230757 = view;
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
    GooglePlayMusicLoginActivity target = this.target;
    // Guards against a double unbind. Removing the login button's listener below means the view no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameET = null;
    target.passwordET = null;
    target.rememberCB = null;
    target.troubleShootTV = null;

    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
