/*
 * A transparent SurfaceView base that runs its own render loop on a separate thread while the
 * surface exists, and lets touch drags move a main point around the screen. surfaceCreated sets
 * GameState.running and starts a thread that executes run(). Each pass of that loop clears the
 * canvas, calls the subclass's drawFrame and then updateFrame, and posts the result; the loop ends
 * when surfaceDestroyed clears the flag and calls onStop. A touch-down goes to onPress. A move
 * shifts mainX/mainY by the tracked finger velocity times sensibility and clamps them to the
 * GameState screen size. GameState.paused stops both drawing and dragging but keeps the loop
 * alive. surfaceDestroyed waits for the loop to end before it calls onStop.
 */
package game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

public abstract class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Minimum length in milliseconds of one loop pass: a pass that finishes faster sleeps for the
     * remainder, and a slower one does not sleep at all.
     */
    public final long frameDelayMs = 1L;
    public final SurfaceHolder holder;
    public float mainX;
    public float mainY;
    /**
     * Scales finger velocity, in pixels per millisecond, into the distance the main point moves on
     * each move event; it stays 0 until set, so dragging does nothing by default.
     */
    public float sensibility;
    /**
     * Holds the canvas that the render thread has locked, from lockCanvas until the post in the
     * finally block; it is null between passes.
     */
    public Canvas canvas;
    /**
     * Obtained once here and fed every touch event, so velocities span the whole gesture history
     * the tracker keeps.
     */
    public final VelocityTracker velocityTracker;
    public int totalCount;
    private Thread renderThread;

    public GameSurfaceView(Context context) {
        super(context);

        this.holder = this.getHolder();
        this.holder.addCallback(this);
        // A transparent format together with Z order on top lets content beneath the view show
        // through wherever a frame leaves pixels cleared.
        this.holder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        this.velocityTracker = VelocityTracker.obtain();
    }

    public abstract void onPress(float x, float y);

    public abstract void updateFrame();

    public abstract void onStop();

    public abstract void drawFrame(Canvas canvas);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.velocityTracker.recycle();
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final float getMainY() {
        return this.mainY;
    }

    public final void setMainY(float mainY) {
        this.mainY = mainY;
    }

    public final float getMainX() {
        return this.mainX;
    }

    public final void setMainX(float mainX) {
        this.mainX = mainX;
    }

    public final float getSensibility() {
        return this.sensibility;
    }

    public final void setSensibility(float sensibility) {
        this.sensibility = sensibility;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        VelocityTracker tracker = this.velocityTracker;
        tracker.addMovement(event);
        // A unit of 1 makes getXVelocity/getYVelocity return pixels per millisecond; for example,
        // a finger moving at 300 px/s gives 0.3, which with sensibility 10 moves mainX by 3 per
        // move event.
        tracker.computeCurrentVelocity(1);

        try {
            int action = event.getAction();
            // A touch-down is forwarded to onPress even while paused.
            if (action == MotionEvent.ACTION_DOWN) {
                this.onPress(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE && !GameState.paused) {
                // The point moves relative to finger speed rather than jumping to the finger
                // position, so it can sit anywhere inside the clamp range.
                this.mainX += tracker.getXVelocity() * this.sensibility;
                this.mainY += tracker.getYVelocity() * this.sensibility;
                // Keep the main point inside 1%..99% of the screen area
                if (this.mainX < (float) GameState.width * 0.01F) {
                    // For example, with width 1080, mainX is kept between 10.8 and 1069.2.
                    this.mainX = (float) GameState.width * 0.01F;
                }

                if (this.mainX > (float) GameState.width * 0.99F) {
                    this.mainX = (float) GameState.width * 0.99F;
                }

                if (this.mainY < (float) GameState.height * 0.01F) {
                    this.mainY = (float) GameState.height * 0.01F;
                }

                if (this.mainY > (float) GameState.height * 0.99F) {
                    this.mainY = (float) GameState.height * 0.99F;
                }
            }

            // Returning true consumes the event, which keeps the following move events of the
            // gesture coming to this view; any exception instead yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void run() {
        // The flag is checked only at the start of each pass, so clearing it lets the current pass
        // finish before the thread ends.
        while(GameState.running) {
            long startTime = System.currentTimeMillis();
            if (!GameState.paused) {
                // lockCanvas can return null, and in that case the pass draws nothing and posts
                // nothing.
                this.canvas = this.holder.lockCanvas();
                Canvas lockedCanvas = this.canvas;
                if (lockedCanvas != null) {
                    // CLEAR mode wipes the previous frame to fully transparent pixels before
                    // drawing.
                    lockedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    lockedCanvas.save();
                    // Drawing comes before updating, so each posted frame shows the state left by
                    // the previous pass's updateFrame.
                    this.drawFrame(lockedCanvas);
                    this.updateFrame();
                    this.canvas.restore();
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;

            try {
                // For example, a pass that took 0 ms sleeps 1 ms, while one that took 16 ms goes
                // straight on.
                if (elapsed < this.frameDelayMs) {
                    Thread.sleep(this.frameDelayMs - elapsed);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // The canvas is posted only after the pause; resetting it to null keeps the next
                // pass, or a paused pass, from posting it a second time.
                if (this.canvas != null) {
                    this.holder.unlockCanvasAndPost(this.canvas);
                    this.canvas = null;
                }

            }
        }
    }

    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag must be set before the thread starts, or run() would see it false and exit at
        // once.
        GameState.running = true;
        // A new render thread is started every time the surface is created.
        this.renderThread = new Thread(this);
        this.renderThread.start();
    }

    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the render loop. Waiting for the render thread to finish its pass
        // keeps it off the destroyed surface, and a new surface from starting a second loop.
        GameState.running = false;
        try {
            this.renderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.onStop();
    }
}
