/*
 * Shows a given text in a dialog with no title, whose links can be tapped, and closes it when its
 * button is pressed.
 */
package com.rensalio.stamp.ui.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rensalio.stamp.R;

/**
 * Information a login screen shows once before the user signs in, closed with OK.
 */
public class LoginPromptInfoDialog extends Dialog {
    /**
     * Kept from construction until onCreate puts it on the text view.
     */
    private final CharSequence info;

    public LoginPromptInfoDialog(Context context, CharSequence info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_prompt_info);

        TextView infoTV = findViewById(R.id.dialog_login_prompt_info__info_tv);
        infoTV.setText(info);
        // Without this movement method, link spans in the text would be drawn but would not react
        // to taps.
        infoTV.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.dialog_login_prompt_info__ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
