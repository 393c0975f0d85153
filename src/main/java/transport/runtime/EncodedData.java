/*
 * Pairs a PayloadEncoding with its bytes; the array is kept and returned as given, with no copy.
 */
package transport.runtime;

import api.PayloadEncoding;

/** A payload and the encoding it is in. */
public final class EncodedData {
  private final PayloadEncoding encoding;
  private final byte[] bytes;

  public EncodedData(PayloadEncoding encoding, byte[] bytes) {
    this.encoding = encoding;
    this.bytes = bytes;
  }

  public PayloadEncoding getEncoding() {
    return encoding;
  }

  public byte[] getBytes() {
    return bytes;
  }
}
