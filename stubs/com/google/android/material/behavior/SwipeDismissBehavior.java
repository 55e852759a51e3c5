/*
 * Stand-in for a missing library class: the settings of a swipe-to-dismiss behaviour, two
 * fractions e and f (each within 0..1) and the mode c.
 */
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public float e;
    public float f;
    public int c;
}
