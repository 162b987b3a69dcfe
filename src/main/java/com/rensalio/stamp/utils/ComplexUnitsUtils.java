package com.rensalio.stamp.utils;

import android.content.Context;
import android.util.TypedValue;

public class ComplexUnitsUtils {

    /**
     * Density-independent pixels to pixels on this device's screen.
     */
    public static float DPtoPX(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
