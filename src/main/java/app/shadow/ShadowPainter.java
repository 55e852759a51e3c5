/*
 * Holds the paints and path for drawing a shadow from one base color. The constructor derives
 * three shades through setShadowColor, which can be called again to recolor. It then builds
 * blurPaint with dithering and fill style and copies it into cornerPaint. The static color and
 * position arrays are shared by all instances.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    public static final int[] ambientColors = new int[3];
    /**
     * Three stops at 0, 0.5 and 1, one per ambientColors entry.
     */
    public static final float[] ambientPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[4];
    /**
     * Four stops, one per spotColors entry; the first two share position 0.
     */
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath;
    public final Paint ambientPaint;
    public final Paint spotPaint;
    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;
    public final Paint blurPaint;
    public final Paint cornerPaint;

    public ShadowPainter() {
        shadowPath = new Path();
        spotPaint = new Paint();
        // Must exist before setShadowColor runs below, since that method sets its color.
        ambientPaint = new Paint();
        // 默认阴影颜色为不透明黑色
        setShadowColor(Color.BLACK);
        spotPaint.setColor(Color.TRANSPARENT);
        {
            // cornerPaint copies both the dither flag and the FILL style.
            blurPaint = new Paint(Paint.DITHER_FLAG);
            blurPaint.setStyle(Paint.Style.FILL);
        }
        cornerPaint = new Paint(blurPaint);
    }

    public final void setShadowColor(int shadowColor) {
        // One shadow color yields three colors through y.a_2.c with alphas 68, 20 and 0; only
        // shadowStartColor goes to ambientPaint.
        shadowStartColor = y.a_2.c(shadowColor, 68);
        shadowMiddleColor = y.a_2.c(shadowColor, 20);
        shadowEndColor = y.a_2.c(shadowColor, 0);
        ambientPaint.setColor(shadowStartColor);
    }

}
