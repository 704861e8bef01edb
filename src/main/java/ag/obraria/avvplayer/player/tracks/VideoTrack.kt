/*
 * Bitrate menu entry that carries the video format details and is compared and hashed by bitrate
 * alone.
 */
package ag.obraria.avvplayer.player.tracks

class VideoTrack(
    name: String,
    isSupported: Boolean,
    val bitrate: Int,
    val codecs: String? = "",
    val width: Int? = 0,
    val height: Int? = 0,
    val frameRate: Float? = 0f
) : Track(name, isSupported) {

    /**
     * Two tracks with the same bitrate but different size or codecs count as equal, so a set or
     * distinct keeps only one of them. hashCode returns the bitrate to stay consistent with this.
     */
    override fun equals(other: Any?) = other is VideoTrack && bitrate == other.bitrate
    override fun hashCode() = bitrate

    override fun toString(): String {
        val bitrate = "bitrate: $bitrate, "
        val codecs = "codecs: $codecs, "
        // A null width or height prints as the text null.
        val size = "size: ${width?.toString()} x ${height?.toString()}, "
        val framerate = "framerate: $frameRate, "
        val selected = "selected: $isSelected"
        return bitrate+codecs+size+framerate+selected
    }
}
