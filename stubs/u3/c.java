/* Stand-in for a missing library interface: a function from one object to another. */
package u3;

public interface c {
    Object apply(Object source);
}
