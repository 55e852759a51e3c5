/*
 * Base for drawable game objects: a float position plus draw and per-step update hooks that
 * subclasses implement.
 */
package game;

import android.graphics.Canvas;

public abstract class Sprite {
    public float x;
    public float y;

    public Sprite(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public abstract void draw(Canvas canvas);

    public abstract void update();
}
