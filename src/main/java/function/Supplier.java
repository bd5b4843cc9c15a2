/*
 * Produces a value of type T from get(), which takes no arguments.
 */
package function;

public interface Supplier<T> {
    T get();
}
