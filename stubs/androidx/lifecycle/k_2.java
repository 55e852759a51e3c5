/*
 * Stand-in for a missing library class: the lifecycle registry of one owner, keeping the state it
 * is moved to.
 */
package androidx.lifecycle;

import android.os.Looper;

public class k_2 extends f_2 {
    public f_2.c state = f_2.c.INITIALIZED;

    public k_2(j_2 owner) {
    }

    /**
     * The registry is only moved on the main thread; methodName names the caller in the failure.
     */
    public void d(String methodName) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void f(f_2.c next) {
        state = next;
    }
}
