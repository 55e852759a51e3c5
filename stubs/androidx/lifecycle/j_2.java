/*
 * Stand-in for a missing library interface: an owner that hands out its lifecycle through i().
 */
package androidx.lifecycle;

public interface j_2 {
    f_2 i();
}
