/* Stand-in for a missing library class: a variable of the linear system m.d_2. */
package m;

public class g_2 {
}
