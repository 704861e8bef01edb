package com.ixsafen.blazesdk.players

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamEdgeState
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.prefetch.PlaylistPrefetcher
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Plays one playable at a time on [player]. [prepare] makes a playable the current session: its
 * media is read through the playback cache the prefetcher fills, and its state changes, errors and
 * progress go to the given callbacks; reports of an earlier session are dropped.
 */
@OptIn(UnstableApi::class)
internal class BlazeVideoManager(
    val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
) {
    /** The pending (delayed) buffering report of [PlaybackStateListener]. */
    var job: Job? = null

    /** Receives the live-edge state of a live stream on every progress tick. */
    var onLiveEdgeChanged: ((BlazeLiveStreamEdgeState) -> Unit)? = null

    private var currentSession: Playable? = null
    private var prepareJob: Job? = null
    private var progressJob: Job? = null
    private val sessionListeners = mutableListOf<Player.Listener>()

    /** Whether [session] is the playable this manager plays now. */
    fun isCurrent(session: Playable): Boolean = currentSession === session

    /** Makes [session] current and loads its media from [positionMs]; playback starts with [Player.play]. */
    fun prepare(
        session: Playable,
        positionMs: Long = 0L,
        onState: (PlayerState) -> Unit,
        onError: (PlaybackException) -> Unit,
        onProgress: (Long, Long) -> Unit,
    ) {
        try {
            currentSession = session
            job?.cancel()
            job = null
            sessionListeners.forEach(player::removeListener)
            sessionListeners.clear()
            sessionListeners += PlaybackStateListener(this, session, onState)
            sessionListeners += PlayerErrorListener(this, session, onError)
            sessionListeners.forEach(player::addListener)
            prepareJob?.cancel()
            prepareJob = coroutineScope.launch {
                with(MediaSourcePreparer(this@BlazeVideoManager, session, positionMs)) { invoke() }
            }
            progressJob?.cancel()
            progressJob = coroutineScope.launch {
                PlaybackPositionPoller(this@BlazeVideoManager, session, onProgress)()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun isPlaying(): Boolean = player.isPlaying

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    /** Stops reporting and frees the player; the manager is not used afterwards. */
    fun release() {
        prepareJob?.cancel()
        progressJob?.cancel()
        job?.cancel()
        sessionListeners.forEach(player::removeListener)
        sessionListeners.clear()
        currentSession = null
        player.release()
    }

    companion object {
        /**
         * The media source of [session]'s stream (HLS, DASH or a progressive file), read through the
         * playback cache when there is one; null for content that is no stream (an image).
         */
        fun getMediaSource(manager: BlazeVideoManager, session: Playable): MediaSource? {
            val content = session.content as? Playable.ContentData.MomentPlayableContent ?: return null
            val mimeType = when (content) {
                is Playable.ContentData.HlsContent -> MimeTypes.APPLICATION_M3U8
                is Playable.ContentData.DashContent -> MimeTypes.APPLICATION_MPD
                else -> null
            }
            val mediaItem = MediaItem.Builder()
                .setUri(content.url)
                .setMediaId(session.id)
                .apply { mimeType?.let(::setMimeType) }
                .build()
            return DefaultMediaSourceFactory(dataSourceFactory(manager))
                .createMediaSource(mediaItem)
        }

        private fun dataSourceFactory(manager: BlazeVideoManager): DataSource.Factory {
            val upstream: DataSource.Factory = BlazeSDK.application?.let {
                DefaultDataSource.Factory(it, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
            } ?: DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            val cache = PlaylistPrefetcher.playbackCache ?: return upstream
            return CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
}
