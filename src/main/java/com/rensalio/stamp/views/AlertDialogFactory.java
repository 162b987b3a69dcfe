package com.rensalio.stamp.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Class that exposes factory static methods for showing different kind of AlertDialogs
 */
public class AlertDialogFactory {

    /**
     * Displays default AlertDialog with positive and negative button
     *
     * @param context               Context of contents
     * @param message               Alert message
     * @param textPositive          Positive button text
     * @param textNegative          Negative button text
     * @param textPositiveColor     Positive button text color
     * @param positiveClickListener Positive button click listener
     * @param negativeClickListener Negative button click listener
     * @return Returns AlertDialog object to be able to dismiss it
     */
    public static AlertDialog show(Context context, String message, String textPositive,
                                   String textNegative, @ColorRes int textPositiveColor,
                                   DialogInterface.OnClickListener positiveClickListener,
                                   DialogInterface.OnClickListener negativeClickListener) {
        // Shorthand for a dialog that cannot be cancelled.
        return show(context, message, textPositive, textNegative, textPositiveColor, false,
                positiveClickListener, negativeClickListener);
    }

    /**
     * Displays default AlertDialog with positive and negative button
     *
     * @param context               Context of contents
     * @param message               Alert message
     * @param textPositive          Positive button text
     * @param textNegative          Negative button text
     * @param textPositiveColor     Positive button text color
     * @param isCancelable          Sets if dialog can be canceled
     * @param positiveClickListener Positive button click listener
     * @param negativeClickListener Negative button click listener
     * @return Returns AlertDialog object to be able to dismiss it
     */
    public static AlertDialog show(Context context, String message, String textPositive,
                                   String textNegative, @ColorRes int textPositiveColor, boolean isCancelable,
                                   DialogInterface.OnClickListener positiveClickListener,
                                   DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(message)
                .setPositiveButton(textPositive, positiveClickListener)
                .setNegativeButton(textNegative, negativeClickListener);

        AlertDialog dialog = builder.create();

        // Back press or an outside touch closes the dialog only when isCancelable is true.
        dialog.setCancelable(isCancelable);
        dialog.show();

        // Buttons exist only once the dialog is shown, so styling them has to come after show().
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // textPositiveColor is a color resource id, resolved here, not a packed color value.
        positiveButton.setTextColor(context.getResources().getColor(textPositiveColor));

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // A null textNegative hides the negative button, leaving only the positive one.
        if (textNegative == null) negativeButton.setVisibility(View.GONE);

        // The caller keeps the returned dialog to dismiss it later.
        return dialog;
    }
}
