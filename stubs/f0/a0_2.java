/*
 * Stand-in for a missing library class: a view's property animator, used only as a map value type.
 */
package f0;

public final class a0_2 {
}
