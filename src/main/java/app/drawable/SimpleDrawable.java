/*
 * A Drawable that paints nothing and keeps no alpha or color filter state, yet reports an opaque
 * format.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public final class SimpleDrawable extends BaseDrawable {
    // 构造函数
    public SimpleDrawable() {
        super();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Constant, since setAlpha stores nothing.
        return PixelFormat.OPAQUE;
    }
}
