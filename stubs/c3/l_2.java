/* Stand-in for a missing library class: a parsed JSON array; e holds its elements. */
package c3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

public final class l_2 {
    public final List<JsonElement> e;

    public l_2(JsonArray array) {
        e = array.asList();
    }

    /**
     * The element at index, or null for a JSON null.
     */
    public JsonElement j(int index) {
        JsonElement element = e.get(index);
        return element.isJsonNull() ? null : element;
    }
}
