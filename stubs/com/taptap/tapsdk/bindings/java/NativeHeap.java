// Part of the stand-ins for PlatformJNI and TapSDKJNI (the missing native library): one table of
// native objects of a kind. A handle points at an object's state, and GetCurrent hands back the
// handle that SetCurrent was given.
package com.taptap.tapsdk.bindings.java;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class NativeHeap<S> {
    // Handles are unique across all tables, like addresses.
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private final String kind;
    private final Map<Long, S> entries = new HashMap<>();
    private long current;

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
     * The current object's handle, or 0 when there is none.
     */
    synchronized long getCurrent() {
        return current;
    }

    /**
     * Handle 0 clears the current object.
     */
    synchronized void setCurrent(long handle) {
        if (handle != 0) {
            get(handle);
        }
        current = handle;
    }

    private IllegalStateException missing(long handle) {
        return new IllegalStateException("no native " + kind + " at handle " + handle);
    }
}
