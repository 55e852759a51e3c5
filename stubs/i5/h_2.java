/* Stand-in for a missing library interface: a source or sink of bytes that can be closed. */
package i5;

import java.io.Closeable;

public interface h_2 extends Closeable {
}
