/*
 * Stores the supported encodings, the DeliveryContext and the TransportRuntime given to its
 * constructor as final fields.
 */
package transport.runtime;

import api.EventTransportFactory;

import java.util.Set;

/** The factory that {@link TransportRuntime#createFactory} gives for one destination. */
final class RuntimeTransportFactory implements EventTransportFactory {
  /**
   * A raw Set, so its element type is not checked when it is stored.
   */
  private final Set supportedEncodings;
  private final DeliveryContext deliveryContext;
  private final TransportRuntime runtime;

  RuntimeTransportFactory(
      Set supportedEncodings, DeliveryContext deliveryContext, TransportRuntime runtime) {
    this.supportedEncodings = supportedEncodings;
    this.deliveryContext = deliveryContext;
    this.runtime = runtime;
  }
}
