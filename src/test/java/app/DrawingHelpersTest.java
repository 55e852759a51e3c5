/*
 * Robolectric tests of three drawing and display helpers. They check the colours ShadowPainter
 * derives from one shadow colour, SimpleDrawable's fixed opacity, and hiding both system bars on a
 * real activity window.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import app.drawable.SimpleDrawable;
import app.shadow.ShadowPainter;
import game.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ShadowPainter, SimpleDrawable and DisplayUtils.hideSystemBars.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingHelpersTest {
    @Test
    public void shadowPainterDerivesThreeAlphasFromOneColour() {
        ShadowPainter painter = new ShadowPainter();
        // Setting 0xff336699 keeps the RGB part 336699 and replaces the alpha: 0x44 for the start
        // colour, 0x14 for the middle and 0x00 for the end.
        painter.setShadowColor(0xff336699);
        assertEquals(0x44336699, painter.shadowStartColor);
        assertEquals(0x14336699, painter.shadowMiddleColor);
        assertEquals(0x00336699, painter.shadowEndColor);
        // The ambient paint takes the start colour, while the spot paint stays at 0, which is
        // transparent black.
        assertEquals(0x44336699, painter.ambientPaint.getColor());
        assertEquals(0, painter.spotPaint.getColor());
    }

    @Test
    public void simpleDrawableStaysOpaque() {
        SimpleDrawable drawable = new SimpleDrawable();
        // Alpha 0 and a CLEAR colour filter would make most drawables see-through, yet getOpacity
        // is expected to stay OPAQUE.
        drawable.setAlpha(0);
        drawable.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.CLEAR));
        assertEquals(PixelFormat.OPAQUE, drawable.getOpacity());
    }

    @Test
    public void hideSystemBarsMakesActivityFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decorView = activity.getWindow().getDecorView();

        DisplayUtils.hideSystemBars(activity);
        // Idling the main looper runs any pending work before the root insets are read.
        shadowOf(Looper.getMainLooper()).idle();

        WindowInsets insets = decorView.getRootWindowInsets();
        assertFalse(insets.isVisible(WindowInsets.Type.statusBars()));
        assertFalse(insets.isVisible(WindowInsets.Type.navigationBars()));
    }
}
