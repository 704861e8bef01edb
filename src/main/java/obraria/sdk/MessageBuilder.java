/*
 * Appends a value and then a suffix to the caller's builder, changing that builder, and returns
 * the builder's full text.
 */
package obraria.sdk;

public final class MessageBuilder {

    public static String appendPair(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
