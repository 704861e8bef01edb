package ag.obraria.avvplayer.player.ui

/**
 * Overlay types, each identified by its [index].
 */
enum class OverlayType(
    val index: Int,
) {
    /**
     * Indices are unique and run from 0 to 12; findByIndex returns null outside that range.
     */
    EXO_PLAYER(0),
    WATERMARK(1),
    REMOTE_DEVICE_INFO(2),
    SUBTITLES(3),

    CONTROLS(4),

    ADVERTISEMENT(5),
    LOADING(6),
    PREVIEW(7),
    RESUME(8),
    FEATURE(9),
    END_SCREEN(10),
    ERROR(11),
    DEBUG(12),
    ;

    companion object {
        /**
         * finds a [OverlayType] entry by the given [index].
         *
         * Returns null if nothing was found.
         */
        fun findByIndex(index: Int) = OverlayType.values().find { it.index == index }
    }
}
