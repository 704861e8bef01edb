/*
 * Empty final class with no members and an implicit public constructor.
 */
package ag.obraria.avvplayer.streamurlproviding;

public final class StreamUrlSupport {
}
