/* Stand-in for a missing library class: a failed result, holding its throwable in e. */
package h4;

public final class c {
    public final Throwable e;

    public c(Throwable exception) {
        e = exception;
    }
}
