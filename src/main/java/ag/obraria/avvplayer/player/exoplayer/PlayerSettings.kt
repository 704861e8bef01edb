/*
 * Plain mutable settings holders with no logic of their own. PlayerSettings nests one
 * BufferSettings and one DecoderSettings beside its flat options. Each buffer default is read from
 * media3's DefaultLoadControl or C constants, so the defaults follow the library version in use.
 */
package ag.obraria.avvplayer.player.exoplayer

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl

/**
 * Settings of one player instance, passed to AVVPlayerBuilder.setSettings: buffering, decoders,
 * the surface, extra request headers and query parameters, and the debug and watermark layers.
 * The defaults are ExoPlayer's own.
 */
class PlayerSettings {
    /**
     * Each PlayerSettings gets its own fresh nested objects, and their fields are vars, so callers
     * can tune them in place instead of replacing the objects.
     */
    var bufferSettings: BufferSettings = BufferSettings()
    var decoderSettings: DecoderSettings = DecoderSettings()
    var surfaceType: SurfaceType = SurfaceType.SURFACE_VIEW
    var headers: Map<String, String> = emptyMap()
    var queryParameters: Map<String, String> = emptyMap()
    var isSecurityLevel3: Boolean = false
    var isDebugOverlayEnabled: Boolean = false
    var isWatermarkForced: Boolean = false
}

class BufferSettings {
    /**
     * Size in bytes of each segment the buffer allocator hands out. Every other buffer limit here
     * is in milliseconds, except targetBufferBytes.
     */
    var allocatorSegmentSize: Int = C.DEFAULT_BUFFER_SEGMENT_SIZE
    var minBufferMs: Int = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS
    var maxBufferMs: Int = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS
    var bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
    var bufferForPlaybackAfterRebufferMs: Int =
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    var targetBufferBytes: Int = DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES
    var prioritizeTimeOverSizeThresholds: Boolean =
        DefaultLoadControl.DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS
}

class DecoderSettings {
    var extensionRendererEnabled: Boolean = false
    var preferExtensionDecoders: Boolean = false
    var asyncQueuingMode: AsyncQueuingMode = AsyncQueuingMode.ASYNC_QUEUING_DEFAULT
}

enum class AsyncQueuingMode {
    ASYNC_QUEUING_DEFAULT,
    ASYNC_QUEUING_ON,
    ASYNC_QUEUING_OFF
}

enum class SurfaceType {
    SURFACE_VIEW,
    TEXTURE_VIEW
}
