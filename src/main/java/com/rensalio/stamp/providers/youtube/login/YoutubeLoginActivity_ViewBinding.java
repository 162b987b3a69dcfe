/*
 * Binds YoutubeLoginActivity's username field, remember checkbox and login button to views found
 * by id in a given view tree, and undoes that binding in unbind. A missing view makes the
 * constructor throw with the field or method description. The button gets a debouncing listener,
 * so rapid repeat taps are dropped before they reach onLoginClick.
 */
package com.rensalio.stamp.providers.youtube.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class YoutubeLoginActivity_ViewBinding implements Unbinder {
  private YoutubeLoginActivity target;

  private View view2131230792;

  @UiThread
  public YoutubeLoginActivity_ViewBinding(YoutubeLoginActivity target) {
    // Searching from the decor view finds the ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeLoginActivity_ViewBinding(final YoutubeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.activity_youtube_login__username_et, "field 'usernameET'", EditText.class);
    target.rememberCB = Utils.findRequiredViewAsType(source, R.id.activity_youtube_login__remember_cb, "field 'rememberCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_youtube_login__login_btn, "method 'onLoginClick'");
    // The button is kept so unbind can detach its listener.
    view2131230792 = view;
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
    YoutubeLoginActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameET = null;
    target.rememberCB = null;

    // Removing the listener drops the button's reference to the activity.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
