/*
 * Stand-in for a missing library class: a small map, of which only the constructor is used.
 */
package l;

import java.util.HashMap;

public class h_2<K, V> extends HashMap<K, V> {
}
