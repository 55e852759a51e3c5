// Part of the stand-ins for PlatformJNI and TapSDKJNI (the missing native library): one table of
// native objects of a kind. A handle points at an object's state; several handles may share one
// state, as copies of a shared pointer do (GetCurrent hands out such a copy).
package com.taptap.tapsdk.bindings.java;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class NativeHeap<S> {
    // Handles are unique across all tables, like addresses.
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private final String kind;
    private final Map<Long, S> entries = new HashMap<>();
    private S current;

    NativeHeap(String kind) {
        this.kind = kind;
    }

    synchronized long add(S state) {
        long handle = nextHandle.getAndIncrement();
        entries.put(handle, state);
        return handle;
    }

    synchronized void free(long handle) {
        if (entries.remove(handle) == null) {
            throw missing(handle);
        }
    }

    synchronized S get(long handle) {
        S state = entries.get(handle);
        if (state == null) {
            throw missing(handle);
        }
        return state;
    }

    synchronized void connect(long handle) {
        get(handle);
    }

    synchronized void changeOwnership(long handle) {
        get(handle);
    }

    /**
     * A new handle to the current object, or 0 when there is none.
     */
    synchronized long getCurrent() {
        return current == null ? 0 : add(current);
    }

    /**
     * Handle 0 clears the current object.
     */
    synchronized void setCurrent(long handle) {
        current = handle == 0 ? null : get(handle);
    }

    private IllegalStateException missing(long handle) {
        return new IllegalStateException("no native " + kind + " at handle " + handle);
    }
}
