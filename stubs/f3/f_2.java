/* Stand-in for a missing library class: a reader over one parsed JSON element (a gson tree). */
package f3;

import com.google.gson.JsonElement;

public final class f_2 {
    public final JsonElement element;

    public f_2(JsonElement element) {
        this.element = element;
    }
}
