/*
 * An Activity that owns one k_2 built over itself and returns it from i(). onCreate runs the
 * superclass first, then passes the activity to t_2.b. Before the framework saves instance state,
 * the registry gets two d calls and is set to f_2.c.CREATED. Key and key-shortcut dispatch read
 * v_2.a when a decor view exists, then fall through to the Activity's own handling.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.f_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t_2;

import f0.a0_2;
import f0.g_2;
import f0.v_2;

import java.util.WeakHashMap;

import l.h_2;

public class LifecycleActivity extends Activity implements j_2, g_2 {
    /**
     * Built in the constructor, before any lifecycle callback can ask for it.
     */
    public final k_2 lifecycleRegistry;

    public LifecycleActivity() {
        super();
        new h_2<>();
        lifecycleRegistry = new k_2(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t_2.b(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleRegistry.d("markState");
        lifecycleRegistry.d("setCurrentState");
        // Done before the super call so the state is already CREATED while outState is written.
        lifecycleRegistry.f(f_2.c.CREATED);
        super.onSaveInstanceState(outState);
    }

    /**
     * 应用LifecycleRegistry机制
     */
    @Override
    public k_2 i() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        if (decor != null) {
            // 仅读取静态字段，会触发 v_2 的类初始化
            WeakHashMap<View, a0_2> animators = v_2.a;
        }
        return dispatchKeyEventSuper(event);
    }

    /**
     * 父类行为
     */
    public final boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Window window = getWindow();
        View decor = window.getDecorView();
        if (decor != null) {
            WeakHashMap<View, a0_2> animators = v_2.a;
        }
        return super.dispatchKeyShortcutEvent(event);
    }
}
