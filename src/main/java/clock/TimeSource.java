/*
 * One-method clock interface that returns a time in milliseconds.
 */
package clock;

/** A clock in milliseconds. */
public interface TimeSource {
  long now();
}
