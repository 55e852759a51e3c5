/* Stand-in for a missing library interface: the callback of a call (w4.d0_2) and its response. */
package w4;

public interface b_2 {
    void a(d0_2 call, a0_2 response);
}
