/*
 * Callback with one method that reports the outcome of scheduling an event.
 */
package api;

/** Told once an event is scheduled: null when it was, else what went wrong. */
public interface ScheduleCallback {
  void onSchedule(Exception error);
}
