/*
 * One method, get, returns a value as an untyped Object for the caller to cast.
 */
package provider;

/** Supplies a value. */
public interface ValueProvider {
  Object get();
}
