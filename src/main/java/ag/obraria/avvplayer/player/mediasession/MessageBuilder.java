/*
 * Joins the parts of a message into one buffer.
 */
package ag.obraria.avvplayer.player.mediasession;

public final class MessageBuilder {
    /**
     * Appends prefix, code, description, cause and timestamp in that order with no separators; a
     * null String part appends the text null.
     */
    public static StringBuilder buildMessage(String prefix, int code, String description, String cause, String timestamp) {
        return new StringBuilder(prefix)
            .append(code)
            .append(description)
            .append(cause)
            .append(timestamp);
    }
}
