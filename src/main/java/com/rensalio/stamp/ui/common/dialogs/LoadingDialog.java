/*
 * A non-cancelable dialog that shows one line of status text, with a transparent window background
 * and no title bar. Status text given before the dialog is created is kept in a field and then
 * pushed into the bound TextView at the end of onCreate. Later setStatus calls update the view
 * directly.
 */
package com.rensalio.stamp.ui.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;

/**
 * Dialog to be shown when loading data
 * Shows some loading text indicating status
 */
public class LoadingDialog extends Dialog {
    @BindView(R.id.dialog_loading_status_tv) TextView statusTV;
    /**
     * Holds the text until the view exists, so setStatus calls made before onCreate still take
     * effect.
     */
    private String status = "";

    public LoadingDialog(Context context, @Nullable String status) {
        super(context);
        // A null status falls back to "Loading...", so the label is never left blank by the
        // two-argument or one-argument constructors.
        if (status != null)
            this.status = status;
        else
            this.status = "Loading...";
    }

    public LoadingDialog(Context context) {
        this(context, null);
    }

    /*
    * Use resource to set status
    * */
    public LoadingDialog(Context context, int statusRes) {
        // Resolves the string resource right away and reuses the string constructor, so null
        // handling is the same.
        this(context, context.getResources().getString(statusRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature must be requested before setContentView below, or the request is
        // rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        setCancelable(false);
        // Applies whatever status was stored before the view was bound.
        setStatus(status);
    }

    /*
    * Set the status text
    * */
    public void setStatus(String status) {
        this.status = status;
        // statusTV is null until ButterKnife.bind runs in onCreate, so earlier calls only store
        // the text.
        if (statusTV != null)
            statusTV.setText(status);
    }

    /*
    * Use a resource to set the status
    * */
    public void setStatus(int statusRes) {
        setStatus(getContext().getResources().getString(statusRes));
    }
}
