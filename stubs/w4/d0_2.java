/* Stand-in for a missing library class: a call. */
package w4;

public class d0_2 {
}
