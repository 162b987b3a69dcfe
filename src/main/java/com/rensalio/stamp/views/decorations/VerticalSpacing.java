/*
 * Gives every RecyclerView item the same inset above and below it, so neighbouring items sit twice
 * the given height apart, in pixels.
 */
package com.rensalio.stamp.views.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpacing extends RecyclerView.ItemDecoration {

    private final int mHeight;

    public VerticalSpacing(int height) {
        mHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = mHeight;
        outRect.top = mHeight;
    }
}
