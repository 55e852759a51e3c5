/*
 * Stand-in for a missing library class: the JSON reader and writer, handing on to gson. b parses
 * text into a type; the shared instance e reads a parsed element (c) and writes a value (g).
 */
package d1;

import c3.l_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import f3.f_2;

public final class g_2 {
    public static final g_2 e = new g_2();

    // A JSON array parses to c3.l_2 over gson's own array.
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(l_2.class,
                    (JsonDeserializer<l_2>) (json, type, context) -> new l_2(json.getAsJsonArray()))
            .create();

    public static <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public Object c(f_2 reader, Class<?> type) {
        return gson.fromJson(reader.element, type);
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}
