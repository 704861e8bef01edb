/*
 * Describes one page of a story for the UI: its base media layer, thumbnail, call to action,
 * timing, ordering index, read state, and optional interaction and captions. isRead is the only
 * mutable field, so a page's read state can be updated in place while all other values stay fixed
 * once built.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.closed_captions.models.ui.ClosedCaptionsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.ClosedCaptionsSource
import java.util.Date

internal data class PageModel(
    val id: String,
    val duration: Double,
    val isSkippable: Boolean,
    val thumbnail: ThumbnailModel,
    val cta: CtaModel,
    val updateTime: Date?,
    val baseLayer: BaseLayerModel,
    var isRead: Boolean?,
    val pageType: String,
    val index: Int,
    val createTime: Date?,
    val interaction: InteractionModel?,
    val ignoreReadStatusForStory: Boolean,
    val closedCaptions: List<ClosedCaptionsModel>?,
    val parentStoryId: String?,
    val extraInfo: Map<String, String>,
    val shouldShowBannerAd: Boolean,
    val retrievedLanguages: Map<String, String>?,
) : ClosedCaptionsSource {
    /**
     * Supplies this page's closedCaptions as the caption tracks of a ClosedCaptionsSource; a null
     * list means the page offers no tracks.
     */
    override fun getCaptionTracks(): List<ClosedCaptionsModel>? = closedCaptions
}
