/*
 * Carries the data an IMA ad presenter needs across a Parcel, including entry and session IDs,
 * content identifiers and campaign data. writeToParcel lays the fields out in a fixed order, and
 * ArgsCreator.createFromParcel reads them back in exactly that order, so the two must change
 * together. Each nullable nested Parcelable is preceded by an int flag, while strings rely on
 * Parcel's own null handling. The CREATOR companion field exposes ArgsCreator to the Android
 * framework.
 */
package com.ixsafen.blazesdk.ads.ima.models.args

import android.os.Parcelable
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.players.models.BlazeExternalContentToShow
import kotlinx.parcelize.parcelableCreator

internal data class ImaPresenterArgs(
    val externalContentToShow: BlazeExternalContentToShow?,
    val widgetType: WidgetType?,
    val entryId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val storyTitle: String?,
    val storyId: String?,
    val momentTitle: String?,
    val momentId: String?,
    val videoTitle: String?,
    val videoId: String?,
    val contentType: ContentType?,
    val sessionId: String,
    val contentExtraInfo: BlazeContentExtraInfo?,
    val backofficeCampaignData: String?,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: android.os.Parcel,
        flags: Int,
    ) = with(dest) {
        // A nullable Parcelable is written as 0 alone when it is null, or as 1 followed by its own
        // data. For example, a null widgetType contributes just the int 0, and the reader skips
        // the creator when it sees 0.
        if (externalContentToShow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            externalContentToShow.writeToParcel(this, flags)
        }
        if (widgetType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            widgetType.writeToParcel(this, flags)
        }
        // writeString accepts null, so the nullable string fields need no flag. entryId and
        // sessionId are non-null here and are read back with !!.
        writeString(entryId)
        writeString(analyticsLabelExpressionRepresentation)
        writeString(storyTitle)
        writeString(storyId)
        writeString(momentTitle)
        writeString(momentId)
        writeString(videoTitle)
        writeString(videoId)
        if (contentType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contentType.writeToParcel(this, flags)
        }
        writeString(sessionId)
        if (contentExtraInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contentExtraInfo.writeToParcel(this, flags)
        }
        writeString(backofficeCampaignData)
    }


    class ArgsCreator : Parcelable.Creator<ImaPresenterArgs> {
        /**
         * Reads values in the same order writeToParcel writes them, because any mismatch would
         * shift every later value. A null entryId or sessionId in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(source: android.os.Parcel): ImaPresenterArgs =
            with(source) {
                ImaPresenterArgs(
                    if (readInt() == 0) null else BlazeExternalContentToShow.CREATOR.createFromParcel(
                        this,
                    ),
                    if (readInt() == 0) null else parcelableCreator<WidgetType>().createFromParcel(this),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else ContentType.CREATOR.createFromParcel(this),
                    readString()!!,
                    if (readInt() == 0) null else parcelableCreator<BlazeContentExtraInfo>().createFromParcel(
                        this,
                    ),
                    readString(),
                )
            }

        /**
         * The framework uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ImaPresenterArgs?> = arrayOfNulls(size)
    }

    override fun toString(): String =
        "ImaPresenterActivityArgs(externalContentToShow=$externalContentToShow, widgetType=$widgetType, " +
                "entryId=$entryId, analyticsLabelExpressionRepresentation=$analyticsLabelExpressionRepresentation, " +
                "storyTitle=$storyTitle, storyId=$storyId, momentTitle=$momentTitle, momentId=$momentId, " +
                "videoTitle=$videoTitle, videoId=$videoId, contentType=$contentType, sessionId=$sessionId, " +
                "contentExtraInfo=$contentExtraInfo, backofficeCampaignData=$backofficeCampaignData)"


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImaPresenterArgs> = ArgsCreator()
    }
}
