/*
 * Static helpers that load bitmaps from the app's assets and hide the system bars.
 * loadScaledBitmaps uses loadBitmap to turn an asset folder into a list of resized frames, the
 * list form that BitmapSpawner and FrameSprite take.
 */
package game;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import compat.InsetsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class DisplayUtils {
    public static Bitmap loadBitmap(Context context, String fileName) {
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;

        try {
            InputStream stream = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is reached both after an open or read failure, which is printed first, and when
        // decoding yields null, so callers never receive null and a failure surfaces as
        // NullPointerException.
        if (bitmap == null) {
            throw new NullPointerException();
        }
        return bitmap;
    }

    public static ArrayList loadScaledBitmaps(Context context, String folder, float scale) {
        try {
            ArrayList bitmaps = new ArrayList();
            // Files are loaded in the order list returns them.
            String[] fileNames = context.getAssets().list(folder);
            int count = fileNames.length;

            for(int index = 0; index < count; ++index) {
                String fileName = fileNames[index];
                Bitmap bitmap = loadBitmap(context, folder + "/" + fileName);
                // Sizes are truncated: 100×50 at scale 0.5 gives 50×25, and 100 at 0.33 gives 33;
                // a scale that makes either side 0 makes createScaledBitmap throw.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int)((float)bitmap.getWidth() * scale), (int)((float)bitmap.getHeight() * scale), true);
                bitmaps.add(scaled);
            }

            return bitmaps;
        } catch (Throwable error) {
            // Any failure, including an IOException from list, propagates unchanged; writing throw
            // here lets the method end without a return value.
            throw rethrow(error);
        }
    }

    public static void hideSystemBars(Context context) {
        // The cast requires the context to be an Activity.
        View decorView = ((Activity)context).getWindow().getDecorView();
        // WindowInsetsController and getWindowInsetsController exist from API 30; older versions
        // take the flag-based branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = decorView.getWindowInsetsController();
            if (controller != null) {
                InsetsHelper.configure(controller);
            }

            if (controller != null) {
                com.tds.common.permission.a_2.m(controller);
            }

            if (controller != null) {
                InsetsHelper.apply(controller);
            }

            if (controller != null) {
                // Status bars are hidden first, then navigation bars; each call is skipped when
                // the view has no controller.
                controller.hide(WindowInsets.Type.statusBars());
            }

            if (controller != null) {
                controller.hide(WindowInsets.Type.navigationBars());
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is, whatever its type.
        throw (T) thrown;
    }
}
