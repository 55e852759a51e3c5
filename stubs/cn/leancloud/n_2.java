/* Stand-in for a missing library class: a stored object, its data kept by field name. */
package cn.leancloud;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
    public final Map<String, Object> data = new HashMap<>();
}
