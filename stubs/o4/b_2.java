/*
 * Stand-in for a missing library class: the platform helpers, reached through the shared
 * instance a; a(cause, exception) adds exception to cause as suppressed.
 */
package o4;

public class b_2 {
    public static final b_2 a = new b_2();

    public void a(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
