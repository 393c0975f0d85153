/*
 * A fixed snapshot of an event, made through its Builder. The constructor copies every builder
 * field at build time, so changing the builder afterwards leaves built events unchanged, and one
 * builder can make several events.
 */
package transport.runtime;

/** An event as the runtime keeps it: both clock readings taken at send, its name, data and code. */
public final class RecordedEvent {
  private final long eventMillis;
  private final long uptimeMillis;
  private final String transportName;
  /**
   * Held by reference, so the built event shares its EncodedData, and that object's byte array,
   * with the builder and with any other event built from it.
   */
  private final EncodedData encodedData;
  private final int code;

  private RecordedEvent(Builder builder) {
    this.eventMillis = builder.eventMillis;
    this.uptimeMillis = builder.uptimeMillis;
    this.transportName = builder.transportName;
    this.encodedData = builder.encodedData;
    this.code = builder.code;
  }

  public static Builder builder() {
    return new Builder();
  }

  public long getEventMillis() {
    return eventMillis;
  }

  public long getUptimeMillis() {
    return uptimeMillis;
  }

  public String getTransportName() {
    return transportName;
  }

  public EncodedData getEncodedData() {
    return encodedData;
  }

  public int getCode() {
    return code;
  }

  public static final class Builder {
    /**
     * Fields left unset build as 0 or null; build checks nothing.
     */
    private long eventMillis;
    private long uptimeMillis;
    private String transportName;
    private EncodedData encodedData;
    private int code;

    private Builder() {
    }

    public Builder setEventMillis(long eventMillis) {
      this.eventMillis = eventMillis;
      return this;
    }

    public Builder setUptimeMillis(long uptimeMillis) {
      this.uptimeMillis = uptimeMillis;
      return this;
    }

    public Builder setTransportName(String transportName) {
      this.transportName = transportName;
      return this;
    }

    public Builder setEncodedData(EncodedData encodedData) {
      this.encodedData = encodedData;
      return this;
    }

    public Builder setCode(int code) {
      this.code = code;
      return this;
    }

    public RecordedEvent build() {
      // Each call makes a new event from the builder's current values.
      return new RecordedEvent(this);
    }
  }
}
