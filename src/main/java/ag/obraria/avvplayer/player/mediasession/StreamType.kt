/*
 * Parses a stream kind by name in any letter case, giving null rather than an exception for
 * unknown text.
 */
package ag.obraria.avvplayer.player.mediasession

import java.util.Locale

public enum class StreamType {
    LIVE,
    VOD;

    public companion object {
        public fun fromString(string: String): StreamType? {
            return try {
                // Locale.ROOT keeps the uppercasing independent of the device language.
                valueOf(string.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                null
            }
        }
    }
}
