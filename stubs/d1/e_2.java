/* Stand-in for a missing library class: a JSON object, a map from names to values. */
package d1;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 extends LinkedHashMap<String, Object> {
    public e_2(Map<String, Object> map) {
        super(map);
    }
}
