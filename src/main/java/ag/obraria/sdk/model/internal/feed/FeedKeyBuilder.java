/*
 * Joins prefix, id and suffix with no separator; for example, feed, 42 and :x give feed42:x.
 */
package ag.obraria.sdk.model.internal.feed;

public final class FeedKeyBuilder {
    public static String buildKey(String prefix, long id, String suffix) {
        return new StringBuilder(prefix).append(id).append(suffix).toString();
    }
}
