/*
 * One method, send, takes an OutgoingRequest together with a ScheduleCallback.
 */
package transport.runtime;

import api.ScheduleCallback;

/** Takes requests to deliver events. */
public interface Transport {
  void send(OutgoingRequest event, ScheduleCallback callback);
}
