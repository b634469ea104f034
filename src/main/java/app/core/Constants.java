/*
 * Holds a fixed version number, currently 2, that is also exposed as the default.
 */
package app.core;

public final class Constants
{
  public static final Integer VERSION = Integer.valueOf(2);
  public static final Integer DEFAULT_VERSION = VERSION;
}
