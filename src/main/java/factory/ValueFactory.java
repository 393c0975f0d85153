/*
 * Supplier-like interface whose get makes and returns a value.
 */
package factory;

/** Makes a value. */
public interface ValueFactory {
  Object get();
}
