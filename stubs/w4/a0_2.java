/* Stand-in for a missing library class: the response of a call. */
package w4;

public class a0_2 {
}
