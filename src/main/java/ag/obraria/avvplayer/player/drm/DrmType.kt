package ag.obraria.avvplayer.player.drm

/**
 * DRM systems a licence can be acquired for.
 */
enum class DrmType {
    WIDEWINE,
    PLAYREADY
}
