/*
 * MomentsArgs holds the settings a moments player view opens with and can be written to and read
 * back from an Android Parcel. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR passes each read to that constructor.
 * The nullable nested objects go behind a 0/1 presence int, and enums travel as their constant
 * names.
 */
package com.ixsafen.blazesdk.features.moments.models.args

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.PlayerViewArgs
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.parcelize.parcelableCreator

/**
 * The cachingLevel default takes BlazeSDK.cachingLevel when the object is built; after that the
 * value is parceled explicitly, so a reader gets the writer's level, not its own SDK setting.
 */
internal data class MomentsArgs(
    val playerStyle: BlazeMomentsPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val playerSessionTracker: PlayerSessionTracker,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType,
    val momentId: String? = null,
    val isSingleMoment: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
    val clientSourceId: String? = null,
) : Parcelable, PlayerViewArgs {

    /**
     * The !! calls throw NullPointerException when a required string or the tracker reads back as
     * null, for example if the parcel layout differs from writeToParcel's.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {
            // A leading 0 means playerStyle was null and no style data follows; any other value
            // means the style's own parcel data comes next.
            if (readInt() == 0) null else parcelableCreator<BlazeMomentsPlayerStyle>().createFromParcel(this)
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) null else parcelableCreator<WidgetType>().createFromParcel(this)
        },
        parcel.readParcelable(PlayerSessionTracker::class.java.classLoader)!!,
        BlazeMomentsAdsConfigType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0,
        BlazeCachingLevel.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
    )

    /**
     * The order of writes here is the contract: adding, removing or reordering a field means
     * changing the Parcel constructor the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (playerStyle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                playerStyle.writeToParcel(this, flags)
            }
            writeString(entryId)
            writeString(broadcasterId)
            // writeString takes null and readString returns it back, so nullable strings need no
            // separate presence flag.
            writeString(analyticsLabelExpressionRepresentation)
            if (widgetType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                widgetType.writeToParcel(this, flags)
            }
            // With its class name, so the reader builds the same tracker object.
            writeParcelable(playerSessionTracker, flags)
            // Reading uses valueOf, which throws IllegalArgumentException if this name is not a
            // constant of the reader's enum.
            writeString(momentsAdsConfigType.name)

            writeString(momentId)
            // Booleans go as 1 or 0, and the reader counts any nonzero int as true.
            writeInt(if (isSingleMoment) 1 else 0)
            writeString(cachingLevel.name)
            writeInt(if (isEmbeddedInContainer) 1 else 0)
            writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
            writeString(clientSourceId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes a static field of that name on MomentsArgs, which
     * is where the Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<MomentsArgs> {
        override fun createFromParcel(parcel: Parcel): MomentsArgs {
            return MomentsArgs(parcel)
        }

        override fun newArray(size: Int): Array<MomentsArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The output is prefixed with MomentsPlayerViewArgs instead of the class name, and it lists
     * all thirteen properties in constructor order.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("MomentsPlayerViewArgs(")
        stringBuilder.append("playerStyle=$playerStyle, ")
        stringBuilder.append("entryId=$entryId, ")
        stringBuilder.append("broadcasterId=$broadcasterId, ")
        stringBuilder.append("analyticsLabelExpressionRepresentation=$analyticsLabelExpressionRepresentation, ")
        stringBuilder.append("widgetType=$widgetType, ")
        stringBuilder.append("playerSessionTracker=$playerSessionTracker, ")
        stringBuilder.append("momentsAdsConfigType=$momentsAdsConfigType, ")
        stringBuilder.append("momentId=$momentId, ")
        stringBuilder.append("isSingleMoment=$isSingleMoment, ")
        stringBuilder.append("cachingLevel=$cachingLevel, ")
        stringBuilder.append("isEmbeddedInContainer=$isEmbeddedInContainer, ")
        stringBuilder.append("shouldClearRepoAfterSessionEnd=$shouldClearRepoAfterSessionEnd, ")
        stringBuilder.append("clientSourceId=$clientSourceId)")
        return stringBuilder.toString()
    }
}
