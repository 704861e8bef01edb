package com.ixsafen.blazesdk.features.videos.models.args

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Represents the configurable parameters for video player activity arguments.
 *
 * @property playerPresentationMode Presentation mode of the player.
 * @property entryId Id of the entry the player is opened for.
 * @property analyticsLabelExpressionRepresentation Optional analytics label.
 * @property widgetType Type of the widget the player was opened from, if any.
 * @property playerSessionTracker Tracker of the player session.
 * @property videosAdsConfigType Configuration type for videos ads.
 * @property videoId Optional video id to open the player in that specific video.
 * @property isSingleVideo Indicates if this is a single video.
 * @property cachingLevel Defines the level of caching. Defaults to the SDK's caching level.
 * @property  isEmbeddedInContainer Indicates if the player is embedded in a container,
 *                                 that is, not full screen.
 * @property shouldClearRepoAfterSessionEnd Indicates if the player repo should be cleared after the session ends.
 * @property shouldAutoPlayOnStart Indicate if the player should start playing immediately. Default true
 * @property clientSourceId Optional client source id.
 * @property playbackConfiguration Optional configuration for video playback
 */
internal data class VideosPlayerActivityArgs(
    internal val playerPresentationMode: PlayerPresentationMode,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val playerSessionTracker: PlayerSessionTracker,
    val videosAdsConfigType: BlazeVideosAdsConfigType,
    val videoId: String? = null,
    val isSingleVideo: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
    val shouldAutoPlayOnStart: Boolean = true,
    val clientSourceId: String? = null,
    val playbackConfiguration: InternalVideosPlaybackConfiguration? = null,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<PlayerPresentationMode>(
            VideosPlayerActivityArgs::class.java.classLoader,
        )!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readParcelable(WidgetType::class.java.classLoader),
        parcel.readParcelable(PlayerSessionTracker::class.java.classLoader)!!,
        enumValueOf<BlazeVideosAdsConfigType>(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0,
        enumValueOf<BlazeCachingLevel>(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        // Check if the playbackConfiguration is included in the parcel
        if (parcel.readInt() != 0) {
            // Only these two flags travel through the parcel, read in the same order they are
            // written.
            InternalVideosPlaybackConfiguration(
                isMultiAspectRatio = parcel.readInt() != 0,
                shouldOpenOnLandscape = parcel.readInt() != 0,
            )
        } else {
            null
        },
    )

    /**
     * This layout mirrors the parcel constructor: nullable objects get a 0/1 presence int first,
     * booleans become 1/0 ints, and enums travel by name.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(playerPresentationMode, flags)

        parcel.writeString(entryId)

        parcel.writeString(broadcasterId)

        parcel.writeString(analyticsLabelExpressionRepresentation)

        // A presence int precedes widgetType so the reader knows whether to call createFromParcel;
        // 0 means null.
        parcel.writeInt(if (widgetType == null) 0 else 1)
        widgetType?.let { parcel.writeParcelable(it, flags) }

        parcel.writeParcelable(playerSessionTracker, flags)

        // Stored by constant name; renaming a constant makes enumValueOf throw when a parcel
        // written with the old name is read.
        parcel.writeString(videosAdsConfigType.name)

        parcel.writeString(videoId)

        parcel.writeInt(if (isSingleVideo) 1 else 0)

        // The resolved level is written, so the reader never falls back to the SDK default.
        parcel.writeString(cachingLevel.name)
        parcel.writeInt(if (isEmbeddedInContainer) 1 else 0)

        parcel.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)

        parcel.writeInt(if (shouldAutoPlayOnStart) 1 else 0)

        parcel.writeString(clientSourceId)

        // Write the playbackConfiguration to the parcel if available
        parcel.writeInt(if (playbackConfiguration != null) 1 else 0)
        // The two booleans are written only when present, matching the reader, which consumes them
        // only after a non-zero flag.
        if (playbackConfiguration != null) {
            parcel.writeInt(if (playbackConfiguration.isMultiAspectRatio) 1 else 0)
            parcel.writeInt(if (playbackConfiguration.shouldOpenOnLandscape) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideosPlayerActivityArgs> =
            object : Parcelable.Creator<VideosPlayerActivityArgs> {
                override fun createFromParcel(parcel: Parcel): VideosPlayerActivityArgs =
                    VideosPlayerActivityArgs(parcel)

                override fun newArray(size: Int): Array<VideosPlayerActivityArgs?> =
                    arrayOfNulls(size)
            }
    }
}
