// Stands in for i4.i_2, the Kotlin standard library's last() under a shrunk name: g0 is the last
// element, NoSuchElementException on an empty list.
package i4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static Object g0(List<?> list) {
        return CollectionsKt.last(list);
    }
}
