/*
 * Joins a prefix with an object's string form; a null object is appended as "null".
 */
package obraria.android;

public final class Strings {
  public static String concat(String tag, Object err) {
    return new StringBuilder(tag)
            .append(err)
            .toString();
  }
}
