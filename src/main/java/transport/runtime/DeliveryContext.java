/*
 * A value type for a delivery target, made through its Builder or through withPriority. equals and
 * hashCode compare the extras by content, so contexts work as map keys even when each one carries
 * its own byte array.
 */
package transport.runtime;

import java.util.Arrays;
import java.util.Objects;

/** Where events go and how urgently: the backend's name, its extras and a priority. */
public final class DeliveryContext {
  private final String backendName;
  /**
   * Held without a copy, and getExtras returns this same array; equals and hashCode read its
   * contents at the time they are called.
   */
  private final byte[] extras;
  private final int priority;

  private DeliveryContext(String backendName, byte[] extras, int priority) {
    this.backendName = backendName;
    this.extras = extras;
    this.priority = priority;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getBackendName() {
    return backendName;
  }

  public byte[] getExtras() {
    return extras;
  }

  public int getPriority() {
    return priority;
  }

  /** Returns a copy of this context with the given priority. */
  public DeliveryContext withPriority(int priority) {
    // Shares this context's extras array; the result is equal to this one exactly when the
    // priorities match, e.g. priority 1 versus 2 gives two unequal contexts.
    return new DeliveryContext(backendName, extras, priority);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DeliveryContext)) {
      return false;
    }
    DeliveryContext other = (DeliveryContext) o;
    return Objects.equals(backendName, other.backendName)
        && Arrays.equals(extras, other.extras)
        && priority == other.priority;
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode(null) is 0, which matches equals, where two null arrays count as equal.
    return Objects.hash(backendName, Arrays.hashCode(extras), priority);
  }

  /**
   * Fields left unset go into build as their defaults: a null name, null extras and priority 0.
   */
  public static final class Builder {
    private String backendName;
    private byte[] extras;
    private int priority;

    private Builder() {
    }

    public Builder setBackendName(String backendName) {
      this.backendName = backendName;
      return this;
    }

    public Builder setExtras(byte[] extras) {
      this.extras = extras;
      return this;
    }

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public DeliveryContext build() {
      return new DeliveryContext(backendName, extras, priority);
    }
  }
}
