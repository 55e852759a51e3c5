/*
 * An animated sprite that cycles through a list of bitmaps while moving with a fixed velocity and
 * acceleration. setFrame picks a bitmap and recomputes bounds centred on the position. draw
 * stretches the whole bitmap into those bounds. update moves the position, refreshes the bounds
 * for the current frame index and advances the index with wrap-around.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public final class FrameSprite extends Sprite {
    public Bitmap bitmap;
    public List<Bitmap> frames;
    /**
     * Left, top, right, bottom; the array stays empty until setFrame runs, so draw and update need
     * a non-empty frame list.
     */
    public Float[] bounds;
    public final float velocityX;
    public final float velocityY;
    public final float accelX;
    public final float accelY;
    public int frameIndex;
    /**
     * Counts the updates since creation; the acceleration term grows with it.
     */
    public int tick;

    public FrameSprite(float x, float y, float velocityX, float velocityY, List<Bitmap> bitmaps, float accelX, float accelY) {
        super(x, y);
        this.velocityX = velocityX;
        this.velocityY = velocityY;

        this.bounds = new Float[0];
        // The list is stored as passed, so every sprite built from the same list shares it.
        this.frames = bitmaps;
        if (!this.frames.isEmpty()) {
            this.setFrame(this.frameIndex);
        }

        this.accelX = accelX;
        this.accelY = accelY;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect sourceRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        // The casts truncate toward zero: a left edge of 10.7 becomes 10.
        int left = (int)this.bounds[0].floatValue();
        int top = (int)this.bounds[1].floatValue();
        int right = (int)this.bounds[2].floatValue();
        int bottom = (int)this.bounds[3].floatValue();
        Rect targetRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(this.bitmap, sourceRect, targetRect, new Paint());
    }

    // Moves under constant acceleration and steps to the next animation frame
    @Override
    public final void update() {
        // Per step the sprite moves by velocity + tick·accel + accel/2, which sums to exact
        // constant-acceleration motion. For example, with velocityX 0 and accelX 2 the steps are
        // 1, 3, 5, giving 9 after three updates, which equals 2·3²/2.
        float movedX = this.x + this.velocityX;
        float accelStepX = (float)this.tick * this.accelX;
        float movedY = this.y + this.velocityY;
        float accelStepY = (float)this.tick * this.accelY;
        this.x = movedX + accelStepX + this.accelX * 0.5F;
        this.y = movedY + accelStepY + this.accelY * 0.5F;
        ++this.tick;
        // Bounds are refreshed after the move so the next draw uses the new position, and they use
        // the frame index from before it is advanced.
        this.setFrame(this.frameIndex);
        int nextIndex = this.frameIndex + 1;
        // With 3 frames the index runs 0, 1, 2, 0, …
        if (nextIndex >= this.frames.size()) {
            nextIndex = 0;
        }

        this.frameIndex = nextIndex;
    }

    // Selects a frame and centres its bounds on the current position
    public final void setFrame(int index) {
        this.bitmap = this.frames.get(index);
        Float[] frameBounds = new Float[4];
        // For example, x = 100 with a 40-pixel-wide frame gives left 80 and right 120.
        frameBounds[0] = this.x - (float)this.bitmap.getWidth() / 2.0F;
        frameBounds[1] = this.y - (float)this.bitmap.getHeight() / 2.0F;
        frameBounds[2] = this.x + (float)this.bitmap.getWidth() / 2.0F;
        frameBounds[3] = this.y + (float)this.bitmap.getHeight() / 2.0F;
        this.bounds = frameBounds;
    }

    // Not usable; always fails
    public FrameSprite() {
        super(0.0F, 0.0F);
        throw new NullPointerException();
    }
}
