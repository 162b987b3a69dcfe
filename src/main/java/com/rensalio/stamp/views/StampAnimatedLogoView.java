/*
 * Draws a logo bitmap filled with a color gradient that slides left and right without end. A
 * reversing, infinite ValueAnimator passes each frame's offset into dx through onAnimationUpdate,
 * which invalidates the view. onDraw then paints the mask and overlays a shifted gradient
 * rectangle with SRC_IN. onSizeChanged rebuilds the size-dependent bitmap, rect, shader and
 * animator range, and restarts the animator.
 */
package com.rensalio.stamp.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.rensalio.stamp.R;
import com.rensalio.stamp.utils.BitmapProcessor;

public class StampAnimatedLogoView extends View implements ValueAnimator.AnimatorUpdateListener {
    private PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Horizontal shift of the gradient rectangle in onDraw, holding the animator's latest value
     * between -width and width.
     */
    float dx;
    private Bitmap bitmap;
    private Paint paint;
    private Paint color = new Paint();
    private Rect rect;
    private int[] colors;
    private ValueAnimator animator;
    private int width;
    private int height;

    public StampAnimatedLogoView(Context context) {
        super(context);
        init(null, 0);
    }

    public StampAnimatedLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public StampAnimatedLogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        int color1 = getContext().getResources().getColor(R.color.animation1);
        int color2 = getContext().getResources().getColor(R.color.animation2);
        int color3 = getContext().getResources().getColor(R.color.animation3);

        // Symmetric stops, so the gradient begins and ends on the same color and the third color
        // sits in the middle.
        colors = new int[]{color1, color2, color3, color2, color1};
        // Read before layout, these sizes are normally 0, so the shader, rect and animator range
        // built here are rebuilt in onSizeChanged once the real size is known.
        width = getWidth();
        height = getHeight();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(255);
        paint.setShader(new LinearGradient(-width, height, width * 2, height, colors, null, Shader.TileMode.CLAMP));

        // Three widths wide, from -width to 2*width; shifted by any dx between -width and width it
        // still covers the visible 0..width band, e.g. at dx = -width it spans -2w..w.
        rect = new Rect(-width, 0, width * 2, height);

        dx = -1;
        color.setAntiAlias(true);
        color.setColor(Color.BLUE);

        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_animated_logo__mask);

        animator = new ValueAnimator();
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.setFloatValues(-width, width);
        animator.addUpdateListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Scales the mask to a square seven eighths of the width, dividing first: width 100 gives
        // 12 * 7 = 84 pixels.
        this.bitmap = BitmapProcessor.resize(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_animated_logo__mask), width / 8 * 7, width / 8 * 7);

        rect = new Rect(-width, 0, width * 2, height);
        paint.setShader(new LinearGradient(-width, height, width * 2, height, colors, null, Shader.TileMode.CLAMP));

        if (animator.isRunning()) animator.cancel();
        animator.setFloatValues(-width, width);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animator != null) {
            setLayerType(LAYER_TYPE_HARDWARE, paint);
            canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, paint);

            // tint the logo mask with the moving gradient
            paint.setXfermode(srcIn);
            // The shift comes after the bitmap draw, so only the gradient moves while SRC_IN keeps
            // it inside the mask.
            canvas.translate(dx, 0);
            canvas.drawRect(rect, paint);
            paint.setXfermode(null);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dx = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void destroy() {
        animator.cancel();
        animator = null;
        bitmap.recycle();
    }
}
