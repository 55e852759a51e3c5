/* Stand-in for a missing library class: g starts a message of text, a number and more text. */
package androidx.appcompat.widget;

public final class w0_2 {
    public static StringBuilder g(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
