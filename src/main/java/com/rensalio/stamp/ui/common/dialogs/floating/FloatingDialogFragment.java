/*
 * Abstract base for dialog fragments that put a subclass layout inside a shared frame with an icon
 * and a content area. onCreateView inflates the frame through the base class and nests the given
 * layout in the frame's content container. onCreateDialog gives the window a transparent
 * background inset on every side and removes the title. onStart then stretches the window to full
 * width and content height. The icon helpers use the view found in onCreateView, so they only work
 * after it has run.
 */
package com.rensalio.stamp.ui.common.dialogs.floating;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rensalio.stamp.R;
import com.rensalio.stamp.ui.common.BaseDialogFragment;
import com.rensalio.stamp.utils.ComplexUnitsUtils;

public abstract class FloatingDialogFragment extends BaseDialogFragment {
    private ImageView iconIV;

    /**
     * The layout argument is the subclass content, while the base class always receives the fixed
     * frame layout.
     */
    @NonNull @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState, int layout) {
        View root = super.onCreateView(inflater, container, savedInstanceState, R.layout.dialog__fdf__base);
        setCancelable(false);
        iconIV = root.findViewById(R.id.dialog__fdf__base__icon_iv);
        FrameLayout contentFL = root.findViewById(R.id.dialog__fdf__base__content_fl);
        // Inflating with the container as parent but attachToRoot false keeps the content's layout
        // params resolved against the FrameLayout; it is then added by hand.
        View contentRoot = LayoutInflater.from(root.getContext()).inflate(layout, contentFL, false);
        if (contentRoot != null)
            contentFL.addView(contentRoot);
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        ColorDrawable back = new ColorDrawable((Color.TRANSPARENT));
        // Insetting the transparent background by 16dp on each side leaves a margin between the
        // dialog content and the screen edges, for example 48px per side at density 3.
        InsetDrawable inset = new InsetDrawable(back, (int) ComplexUnitsUtils.DPtoPX(getContext(), 16.0F));
        d.getWindow().setBackgroundDrawable(inset);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override public void onStart() {
        super.onStart();
        // The window attributes are changed in onStart, where the dialog and its window exist, so
        // full width and wrap-content height override the default dialog size.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * iconIV is null before onCreateView, so calling this earlier throws.
     */
    protected void toggleIconVisibility(boolean isShow) {
        iconIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void setIcon(@DrawableRes int resId) {
        iconIV.setImageResource(resId);
    }
}
