/*
 * Stand-in for a missing library class: bytes kept in segments i; entry k of the directory j is
 * the total size of segments 0 to k.
 */
package i5;

public final class u {
    public final byte[][] i;
    public final int[] j;

    public u(byte[][] segments, int[] directory) {
        i = segments;
        j = directory;
    }
}
