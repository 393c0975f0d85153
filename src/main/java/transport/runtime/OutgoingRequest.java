/*
 * Carries one send request: the DeliveryContext, a transport name, a small Event, and the payload
 * bytes with their encoding. All fields are set once in the constructor, and the payload array is
 * returned as given.
 */
package transport.runtime;

import api.PayloadEncoding;

/** An event to send: where to, under which transport name, and its encoded payload. */
public final class OutgoingRequest {
  private final DeliveryContext deliveryContext;
  private final String transportName;
  private final Event event;
  private final PayloadEncoding encoding;
  private final byte[] payload;

  public OutgoingRequest(
      DeliveryContext deliveryContext,
      String transportName,
      Event event,
      PayloadEncoding encoding,
      byte[] payload) {
    this.deliveryContext = deliveryContext;
    this.transportName = transportName;
    this.event = event;
    this.encoding = encoding;
    this.payload = payload;
  }

  public DeliveryContext getDeliveryContext() {
    return deliveryContext;
  }

  public String getTransportName() {
    return transportName;
  }

  public Event getEvent() {
    return event;
  }

  public PayloadEncoding getEncoding() {
    return encoding;
  }

  public byte[] getPayload() {
    return payload;
  }

  /** The event's code and its priority. */
  public static final class Event {
    private final int code;
    /**
     * This priority is set independently of the DeliveryContext's priority.
     */
    private final int priority;

    public Event(int code, int priority) {
      this.code = code;
      this.priority = priority;
    }

    public int getCode() {
      return code;
    }

    public int getPriority() {
      return priority;
    }
  }
}
