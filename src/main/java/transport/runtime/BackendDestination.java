/*
 * An EventDestination that also reports the set of PayloadEncodings it accepts.
 */
package transport.runtime;

import api.PayloadEncoding;

import java.util.Set;

/** A destination that names the payload encodings it accepts. */
public interface BackendDestination extends EventDestination {
  Set<PayloadEncoding> getSupportedEncodings();
}
