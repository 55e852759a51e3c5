/*
 * Stand-in for a missing library class: the lifecycle base type, with its state enum c.
 */
package androidx.lifecycle;

public abstract class f_2 {
    public enum c {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
