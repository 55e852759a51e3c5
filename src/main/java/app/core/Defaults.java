/*
 * Declares the integer constant DEFAULT_FLAG as zero on a final class.
 */
package app.core;

public final class Defaults extends w.a_2 {
    public static final int DEFAULT_FLAG = 0;
}
