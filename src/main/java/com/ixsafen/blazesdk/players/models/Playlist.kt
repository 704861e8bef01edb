package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

/**
 * Represents a playlist containing a collection of playables.
 *
 * It keeps track of the last playing item, read status, and ad information.
 *
 * **Features:**
 * - ✅ Maintains ordered list of playables
 * - ✅ Tracks last playing item
 * - ✅ Tracks read/viewed status
 * - ✅ Holds ad and banner ad info
 *
 * @property id Identifier of the playlist
 * @property playables List of playable items in the playlist
 * @property lastPlayingPlayable Currently or last playing playable
 * @property indexInArray Index in array, -1 by default
 * @property isRead Whether the playlist has been read/viewed
 * @property adInfo Ad configuration
 * @property bannerAdInfo Banner ad configuration
 * @property defaultAdsInfo Default ad configuration
 *
 * @see Playable
 */
data class Playlist(
    val id: String,
    var playables: List<Playable>,
    var lastPlayingPlayable: Playable?,
    var indexInArray: Int = -1,
    val isRead: Boolean = false,
    val adInfo: BlazeAdInfoModel? = null,
    val bannerAdInfo: BlazeBannerAdInfo? = null,
    val defaultAdsInfo: BlazeAdInfoModel? = null,
) {
    /**
     * Matches by id, not by instance, and falls back to 0 when nothing matches, such as an empty
     * list. E.g. ids [a,b,c] with c last playing gives 2.
     */
    fun indexOfLastPlayingPlayable(): Int = playables.indexOfFirst { it.id == lastPlayingPlayable?.id }
        .takeIf { it >= 0 } ?: 0

    /**
     * Prints as BlazePlaylist rather than the class name.
     */
    override fun toString(): String =
        "BlazePlaylist(id=$id, playables=$playables, lastPlayingPlayable=$lastPlayingPlayable, indexInArray=$indexInArray, isRead=$isRead, adInfo=$adInfo, bannerAdInfo=$bannerAdInfo, defaultAdsInfo=$defaultAdsInfo)"
}
