/*
 * Wraps an encoding name as a value type whose equality and hash come only from the name, so
 * instances can serve as keys of maps and sets.
 */
package api;

/** The name of a payload's encoding, such as "proto"; equal when the names are. */
public final class PayloadEncoding {
  private final String name;

  private PayloadEncoding(String name) {
    this.name = name;
  }

  public static PayloadEncoding of(String name) {
    return new PayloadEncoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PayloadEncoding && name.equals(((PayloadEncoding) o).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
