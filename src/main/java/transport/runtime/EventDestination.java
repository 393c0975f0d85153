/*
 * Names a backend and gives the extras bytes it needs.
 */
package transport.runtime;

/** A backend that events are sent to: its name and the extras it needs. */
public interface EventDestination {
  String getBackendName();

  byte[] getExtras();
}
