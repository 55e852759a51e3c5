/* Stand-in for a missing library interface: a maker of new objects. */
package d5;

public interface u {
    Object d();
}
