/*
 * Shows the message of a BrowserLoginException in a dialog without a title bar; the open button
 * launches a VIEW intent for the exception's URL and closes the dialog, while cancel only closes
 * it.
 */
package com.rensalio.stamp.providers.googleplaymusic.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.googleplaymusic.api.exceptions.BrowserLoginException;

/**
 * Google wants the sign-in confirmed in a browser: shows Google's message and opens its page.
 */
public class GooglePlayMusicErrorDialog extends Dialog {
    @BindView(R.id.dialog_googleplaymusic_error__info_tv)
    TextView infoTV;

    private final BrowserLoginException exception;

    public GooglePlayMusicErrorDialog(Context context, BrowserLoginException exception) {
        super(context);
        this.exception = exception;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_googleplaymusic_error);
        // Binding has to follow setContentView; before it the views do not exist and infoTV would
        // stay null.
        ButterKnife.bind(this);

        infoTV.setText(exception.getMessage());
    }

    @OnClick(R.id.dialog_googleplaymusic_error__open_btn)
    void onOpenClick() {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(exception.getUrl())));
        // Dismissed after the intent is sent, so the dialog is gone when the user comes back.
        dismiss();
    }

    @OnClick(R.id.dialog_googleplaymusic_error__cancel_btn)
    void onCancelClick() {
        dismiss();
    }
}
