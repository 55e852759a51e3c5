/* Stand-in for a missing library interface: a marker, with no members of its own. */
package e3;

public interface l_2 {
}
