/*
 * Stand-in for a missing library class: b(activity) makes the activity's own lifecycle callbacks
 * move the registry that the activity hands out.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registers lifecycle callbacks on an activity whose i() hands out a k_2 registry, setting the
 * registry's state at each lifecycle step after checking the main thread; any other activity gets
 * no callbacks.
 */
public final class t_2 {
    public static void b(Activity activity) {
        if (activity instanceof j_2 && ((j_2) activity).i() instanceof k_2) {
            activity.registerActivityLifecycleCallbacks(new Mover((k_2) ((j_2) activity).i()));
        }
    }

    static final class Mover implements Application.ActivityLifecycleCallbacks {
        final k_2 registry;

        Mover(k_2 registry) {
            this.registry = registry;
        }

        private void move(f_2.c state) {
            registry.d("handleLifecycleEvent");
            registry.f(state);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            move(f_2.c.CREATED);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            move(f_2.c.STARTED);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            move(f_2.c.RESUMED);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            move(f_2.c.STARTED);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            move(f_2.c.CREATED);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            move(f_2.c.DESTROYED);
        }
    }
}
