// Stands in for a2.a_2, the collection helpers of the Kotlin standard library under a shrunk name:
// W is shuffled, P is listOf.
package a2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    public static <T> List<T> W(Iterable<? extends T> iterable) {
        return CollectionsKt.shuffled(iterable);
    }

    @SafeVarargs
    public static <T> List<T> P(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
