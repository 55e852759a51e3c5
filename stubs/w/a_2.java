/* Stand-in for a missing library class: an empty base that constant holders extend. */
package w;

public class a_2 {
}
