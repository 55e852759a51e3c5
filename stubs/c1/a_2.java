/*
 * Stand-in for a missing library class: the JSON settings; l is the shared instance, which the
 * JSON helpers require to be set.
 */
package c1;

public class a_2 {
    public static a_2 l = new a_2();
}
