/* Stand-in for a missing library class: d converts a stored object to a subclass of it. */
package cn.leancloud;

public final class w_2 {
    /**
     * Returns a new object of type, made by its no-arg constructor, holding a copy of source's data.
     */
    public static <T extends n_2> T d(n_2 source, Class<T> type) throws ReflectiveOperationException {
        T converted = type.getDeclaredConstructor().newInstance();
        converted.data.putAll(source.data);
        return converted;
    }
}
