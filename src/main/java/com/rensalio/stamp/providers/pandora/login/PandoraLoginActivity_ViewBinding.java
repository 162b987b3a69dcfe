/*
 * Connects PandoraLoginActivity's annotated fields and its login click handler to the views of its
 * layout. unbind undoes the connection and releases the activity.
 */
package com.rensalio.stamp.providers.pandora.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class PandoraLoginActivity_ViewBinding implements Unbinder {
  private PandoraLoginActivity target;

  private View view2131230765;

  @UiThread
  public PandoraLoginActivity_ViewBinding(PandoraLoginActivity target) {
    // Looks up the views inside the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PandoraLoginActivity_ViewBinding(final PandoraLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the view is missing or has another
    // type.
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.activity_pandora_login__username_et, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.activity_pandora_login__password_et, "field 'passwordET'", EditText.class);
    target.rememberCB = Utils.findRequiredViewAsType(source, R.id.activity_pandora_login__remember_cb, "field 'rememberCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_pandora_login__login_btn, "method 'onLoginClick'");
    // Holds the login button so that unbind can remove its listener.
    view2131230765 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // calling onLoginClick.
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
    PandoraLoginActivity target = this.target;
    // The first call clears target, so any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameET = null;
    target.passwordET = null;
    target.rememberCB = null;

    // Removing the listener drops the button's last path back to the activity.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
