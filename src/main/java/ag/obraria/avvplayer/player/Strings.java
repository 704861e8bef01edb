package ag.obraria.avvplayer.player;

/**
 * Builds a string from alternating text and number parts.
 */
public final class Strings {
  /**
   * Example: concat("(", 3, "/", 5, ")") gives "(3/5)". A null prefix throws NullPointerException.
   */
  public static String concat(String prefix, int first, String separator, int second, String suffix) {
    return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString();
  }
}
