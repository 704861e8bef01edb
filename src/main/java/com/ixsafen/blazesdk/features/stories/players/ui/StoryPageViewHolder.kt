/*
 * Binds one page of the stories pager. bind() runs for each playable and hands off to helpers for
 * the banner, preview image, CTA, chip, header buttons, title, progress bars, gesture areas and
 * accessibility. attachPlayerRenderer moves one shared player view from page to page. Across calls
 * the holder keeps the current playable, plus the story and style, which are read here but never
 * assigned. The companion sound flag is shared by all pages. Touch callbacks reach the fragment by
 * casting the listener to StoriesPlayerFragment and change its view model's drag state, loading
 * and dragging flags. Callbacks that can fire late compare the playable they captured with
 * currentPlayable before acting.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.request.ErrorResult
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.accessibility.isScreenReaderEnabled
import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType
import com.ixsafen.blazesdk.ads.banners.asRequestData
import com.ixsafen.blazesdk.ads.banners.toAnalyticEventActionName
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsController
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.databinding.StoriesPlayerItemBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.DisappearanceMode
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.animateGrowth
import com.ixsafen.blazesdk.extentions.animateGrowthAndTranslation
import com.ixsafen.blazesdk.extentions.applyCtaColors
import com.ixsafen.blazesdk.extentions.applyDrawableStartTint
import com.ixsafen.blazesdk.extentions.ccOnClick
import com.ixsafen.blazesdk.extentions.findAncestorById
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.isPagerIdle
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setDebouncedOnClickListener
import com.ixsafen.blazesdk.extentions.setEndToEndOf
import com.ixsafen.blazesdk.extentions.setTitleWithLastUpdate
import com.ixsafen.blazesdk.extentions.setTopMargin
import com.ixsafen.blazesdk.extentions.setTopToBottom
import com.ixsafen.blazesdk.extentions.setTouchGestureListener
import com.ixsafen.blazesdk.extentions.setTouchGestureListenerWithStartAndEnd
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.extentions.visibleGone
import com.ixsafen.blazesdk.features.shared.models.ui_shared.AnimationType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.createCustomButtonView
import com.ixsafen.blazesdk.features.shared.models.ui_shared.updateCustomButtonsVisibility
import com.ixsafen.blazesdk.features.shared.models.ui_shared.isValid
import com.ixsafen.blazesdk.features.stories.players.viewmodels.DragState
import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createReferringProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerAdProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerInteractionProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackAdEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackStoryEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.trackInteractionEvent
import com.ixsafen.blazesdk.interactions.InteractionView
import com.ixsafen.blazesdk.interactions.models.ui.InteractionBounds
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.extensions.applyCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayableItemViewVisibility
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.ClosedCaptionsSource
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.getContentUrl
import com.ixsafen.blazesdk.players.models.getInteractionModel
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.models.mergedExtraInfo
import com.ixsafen.blazesdk.players.models.previewImageUrl
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ImageLoadErrorEvent
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerChipStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams
import com.ixsafen.blazesdk.universal_links.buildShareText
import com.ixsafen.blazesdk.universal_links.getUniversalLinksConfig
import com.ixsafen.blazesdk.universal_links.isSharingEnabled
import com.ixsafen.blazesdk.utils.ColorParser
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Binds a single page of the Stories view pager: story content or ads, header controls,
 * CTA, interactions, captions, progress bars and the touch handling used for navigation.
 *
 * @property binding ViewBinding for the story item layout ([StoriesPlayerItemBinding]).
 * @property listener Callback interface for player actions and page-specific events.
 */
internal class StoryPageViewHolder(
    val binding: StoriesPlayerItemBinding,
    val listener: StoryPlayerListener,
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Playlist this page belongs to. countStorySegments counts its indexed playables, and
     * onPreviewImageError reports its id. It is read but never assigned in this class.
     */
    var story: Playlist? = null
    /**
     * Player style read by bind and by the button, CTA, title and captions helpers. While it is
     * null, bind skips the CTA, chip and header buttons, and the title and last update render as
     * empty strings.
     */
    var style: BlazeStoryPlayerStyle? = null

    /**
     * Playable last passed to bind. Late callbacks compare their captured playable with it, so a
     * reused holder does not act on content it no longer shows. These are the interaction load,
     * the captions load, and the CTA and long-press gestures.
     */
    var currentPlayable: Playable? = null
    /**
     * Makes the CTA growth animation run once per pass over the one-second mark. updateProgress
     * sets it at 1000 ms and clears it when the position drops back below that.
     */
    var hasCtaGrowthAnimated = false

    companion object {
        /**
         * Held in the companion, so every page shares one value. updateSoundState writes it. The
         * mute button's selected state is its negation whenever the header or the renderer is
         * bound.
         */
        var isSoundOn = true
    }

    /**
     * Created once per holder with the application context. The generated id lets the
     * ConstraintSet connections in the interaction layout helpers address it.
     */
    val interactionView: InteractionView = InteractionView(binding.rootLayout.context.applicationContext).apply {
        id = View.generateViewId()
    }

    var closedCaptionsView: ClosedCaptionsController? = null

    /**
     * Listeners and the interaction view are set up once here rather than in bind, because a
     * holder is reused across playables. In ConstraintLayout the 0 by 0 params mean
     * match-constraint, so the interaction helpers size the view purely through constraints.
     */
    init {
        setupClickListeners()
        binding.blazeInteractionContainer.addView(interactionView, ConstraintLayout.LayoutParams(0, 0))
        setupButtonHaptics()
    }

    /**
     * Binds a specific playable item (story content or ad) to this page.
     *
     * This handles:
     * - Caching the current item.
     * - Configuring interaction overlays.
     * - Updating the header (title, mute, close, CTA).
     * - Configuring the preview image and the ad banner visibility.
     * - Updating progress bars and accessibility descriptions.
     *
     * @param playable The content item to display (Story Page or Ad).
     * @param isFirstItem Whether the progress bars should be rebuilt.
     */
    fun bind(playable: Playable, isFirstItem: Boolean) {
        // Must be set before the rest of bind. The progress bar rebuild and showProgressAt read
        // its index, and onInteractionDone compares against it.
        this.currentPlayable = playable

        val interaction = playable.getInteractionModel()
        @Suppress("SwallowedException", "TooGenericExceptionCaught")
        try {
            // The previous interaction is stopped and hidden before anything new loads. It becomes
            // visible again only through onInteractionDone, so a page without an interaction keeps
            // it invisible.
            interactionView.clearAnimation()
            interactionView.visibility = View.INVISIBLE
            // The playable is captured when the load starts, so the completion callback can tell
            // whether the holder was rebound to another playable before loading finished.
            interaction?.let { model ->
                val localState = this.currentPlayable
                val bounds = model.bounds
                // Explicit bounds win. Without them, the model's relative offsets and sizes are
                // applied through percent guidelines.
                if (bounds != null) {
                    applyInteractionPlacement(bounds)
                } else {
                    applyDefaultInteractionLayout(model)
                }
                // The completion lambda only reveals the view. The loading itself is left to
                // InteractionView.
                interactionView.loadInteraction(
                    interactionId = model.id,
                    interactionUrl = model.rawUrl,
                    interactionInitData = model.initData,
                    designOverrides = model.designOverrides,
                    userAnswer = model.interactionValue
                ) { onInteractionDone(localState, model) }
            }
        } catch (t: Throwable) {
            // Any failure while preparing the interaction is reported and swallowed, so the rest
            // of the page still binds.
            BlazeSDK.globalThrowableCatcher(t, null)
        }

        binding.run {
            @Suppress("TooGenericExceptionCaught", "SwallowedException")
            try {
                val isAd = (playable.item is PlayerItem.AdItem)
                val isBannerDisabled = !playable.shouldShowBannerAd
                // Example: a story page with shouldShowBannerAd true, whose container already got
                // a view from bindBannerAd, shows the banner. On an ad page the same container
                // stays hidden.
                val shouldShowBanner =
                    !isBannerDisabled && adBannerViewContainer.childCount > 0 && !isAd
                // The banner is shown only on non-ad pages that already hold a banner
                if (shouldShowBanner) {
                    adBannerViewContainer.show()
                } else {
                    adBannerViewContainer.hide()
                }
                // A null preview URL is passed on as an empty string. attachPlayerRenderer later
                // moves the player view in for moment content.
                bindPreviewImage(playable)

                // Configure Cta
                style?.let { headerStyle ->
                    headerStyle.cta?.let { bindCta(it, playable) }
                    bindLiveChip(playable, headerStyle)
                }

                style?.let {
                    // Controls are styled before bindButtons chains their constraints.
                    // bindControls decides each button's visibility, and bindButtons only orders
                    // and anchors the views it gets.
                    val controlsOrder = it.buttons
                    bindControls(this, controlsOrder, playable)
                    bindButtons(controlsOrder)
                }

                bindLastUpdateAndTitle(playable)

                // Progress bars are rebuilt only on request. Otherwise the existing bars are kept
                // and only the highlighted index moves, with 0 used when the playable has no
                // index.
                if (isFirstItem) {
                    bindProgressBars(playable, style?.progressBar)
                }

                // Bind progress
                storiesProgressBar.showProgressAt(currentPlayable?.index ?: 0)

                // Registered again on every bind so the long-press callback captures this playable
                // rather than one bound earlier.
                setupPrevNextAreaTouchGestureListener(listener, playable)

                // Update accessibility
                rootLayout.contentDescription =
                    StoryPlayerViewModel.getAccessibilityLabel(
                        playable,
                        true,
                    )
                // Marks the root as important for accessibility, so screen readers announce the
                // label set above.
                rootLayout.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } catch (e: Exception) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    // Shows the loaded interaction only if its page is still the current one
    private fun onInteractionDone(playable: Playable?, model: InteractionModel) {
        // Both the page id and the interaction id must still match. While loading ran, the holder
        // may have been rebound to another playable, or the same playable may now carry a
        // different interaction.
        if (playable?.id == currentPlayable?.id && playable?.getInteractionModel()?.id == model.id) {
            interactionView.visibility = View.VISIBLE
        }
    }

    /**
     * Styles the closed captions button and, when the playable has a captions source,
     * sets its enabled look and click handling.
     *
     * @param playable The content item to display (Story Page or Ad).
     * @param buttonsStyle The style of the captions button.
     */
    fun bindCaptionsButton(playable: Playable, buttonsStyle: BlazeStoryPlayerButtonStyle) {
        val captionsBtn = binding.blazeStoryCaptions
        // GONE means a hidden captions button takes no space in the top stack chained by
        // bindButtons.
        captionsBtn.setPlayerButtonUi(
            style = buttonsStyle,
            playableItemType = playable.item,
            disappearanceMode = DisappearanceMode.GONE,
        )
        val src = playable.getTrackModel()
        src?.let {
            // Without captions the button stays visible but is dimmed to half opacity.
            // onCaptionsClick also ignores taps in that case.
            captionsBtn.alpha = if (it.hasCaptions) 1.0f else 0.5f
            updateCaptionsState()
            // A click listener is attached only when the playable has a track model. Otherwise the
            // button keeps whatever listener it already had.
            captionsBtn.setDebouncedOnClickListener { view ->
                onCaptionsClick(src, view)
            }
        }
    }

    /**
     * Rebuilds the segmented progress bar from scratch. It adds one bar per story segment with
     * 7-pixel spacer views between them and fills every bar before the current index. Example: 4
     * segments with current index 2 give bar, spacer, bar, spacer, bar, spacer, bar, with the
     * first two bars full.
     */
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    fun bindProgressBars(
        playable: Playable,
        progressBarStyle: BlazeStoryPlayerProgressBarStyle?,
    ) {
        // Counted from the story rather than the playable, so every indexed page of a story gets
        // the same number of bars. A playable without an index yields a single bar.
        val totalSegments = countStorySegments(playable = playable)
        val progressBar = binding.storiesProgressBar
        val currentIndex = currentPlayable?.index ?: 0
        try {
            // Both the child views and the progressBars list are cleared, so the index lookups
            // below and in updateProgress refer only to the new bars.
            progressBar.removeAllViews()
            progressBar.progressBars.clear()
        } catch (t: Throwable) {
            // If reporting the clear failure itself throws, the rebuild is abandoned instead of
            // appending bars to a partly cleared view.
            try {
                BlazeSDK.globalThrowableCatcher(t, null)
            } catch (nested: Throwable) {
                BlazeSDK.globalThrowableCatcher(nested, null)
                return
            }
        }
        try {
            for (i in 0 until totalSegments) {
                progressBar.addProgressBar(progressBarStyle)
                // The new bar is read back at i right after addProgressBar. This relies on each
                // add appending to progressBars in the same order as the loop.
                if (i < currentIndex) {
                    // Mark all previous bars as fully filled.
                    val bar = progressBar.progressBars[i]
                    bar.updateProgress(
                        bar.binding.indicator.max.toLong(),
                        bar.binding.indicator.max.toLong(),
                    )
                }
                // Add spacing between progress bars.
                if (i < totalSegments - 1) {
                    // Spacers go only between bars, so n bars get n minus 1 spacers. The width of
                    // 7 is raw pixels, not dp.
                    try {
                        val space = View(progressBar.context).apply {
                            layoutParams = LinearLayout.LayoutParams(7, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        progressBar.addView(space)
                    } catch (t: Throwable) {
                        BlazeSDK.globalThrowableCatcher(t, null)
                    }
                }
            }
        } catch (t: Throwable) {
            // A failure partway through keeps the bars already added and reports the error.
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Shows a pill-shaped chip above the title for live pages and for ads. Live wins when a
     * playable is both. The chip also needs a style config with isVisible set; otherwise it is
     * hidden and the title's top margin is reset to 0.
     */
    fun bindLiveChip(playable: Playable, headerStyle: BlazeStoryPlayerStyle) {
        val config: BlazeStoryPlayerChipStyle?
        val show: Boolean
        when {
            playable.isLive -> {
                config = headerStyle.chips?.live
                show = true
            }
            playable.item is PlayerItem.AdItem -> {
                config = headerStyle.chips?.ad
                show = true
            }
            else -> {
                config = null
                show = false
            }
        }

        binding.run {
            val title = blazeStoryTitle
            val context = rootLayout.context

            if (show && config != null && config.isVisible) {
                val chip = blazeStoryLiveChip
                // The same radius fills all eight values, an x and y radius for each of the four
                // corners, giving fully rounded ends.
                val maxCornerRadius = 32f

                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadii = floatArrayOf(
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                        maxCornerRadius,
                    )
                    setColor(config.backgroundColor)
                    // A zero-width stroke leaves the chip with fill only, even if the drawable is
                    // reused.
                    setStroke(0, 0)
                }

                chip.background = backgroundDrawable
                blazeStoryLiveChip.text = config.text
                blazeStoryLiveChip.setTextColor(config.textColor)
                // Padding comes from the chip style and is converted to pixels with toPx for each
                // side.
                blazeStoryLiveChip.setPadding(
                    config.padding.start.toPx,
                    config.padding.top.toPx,
                    config.padding.end.toPx,
                    config.padding.bottom.toPx,
                )

                // Leave room above the title for the chip
                title.setTopMargin(context.resources.getDimension(R.dimen.blaze_live_chip_margin).roundToInt())

                blazeStoryLiveChip.visibility = View.VISIBLE
            } else {
                // Remove the top margin from the title
                title.setTopMargin(0)
                blazeStoryLiveChip.visibility = View.GONE
            }
        }
    }

    /**
     * Records the sound state for every page and updates this page's mute icon, where selected
     * means muted. Example: isOn false sets isSelected to true.
     */
    fun updateSoundState(isOn: Boolean) {
        isSoundOn = isOn
        binding.blazeStoryMute.apply {
            isSelected = !isOn
            applyCustomImage(style?.buttons?.mute?.customImage)
        }
    }

    // Number of paged items in the story, or 1 when the playable is not paged.
    internal fun countStorySegments(playable: Playable): Int {
        // This is checked before the story is looked at, so a playable with a null index always
        // counts as one segment.
        if (playable.index == null) return 1
        var count = 0

        // With no story or an empty playable list the count is 0, so bindProgressBars adds no
        // bars.
        if (story?.playables.isNullOrEmpty()) {
            return 0
        }
        // Only indexed playables count. Example: five playables, one of them with a null index,
        // give 4.
        for (item in (story?.playables).orEmpty()) {
            if (item.index != null) {
                count++
            }
        }
        return count
    }

    /**
     * Applies header style that does not depend on the playable: the mute state from the shared
     * sound flag, the title size, colour and font when a title style exists, and the order of the
     * top buttons.
     */
    fun bindHeaderStyle(
        binding: StoriesPlayerItemBinding,
        headerStyle: BlazeStoryPlayerStyle,
    ) {
        binding.blazeStoryMute.apply {
            isSelected = !isSoundOn
            applyCustomImage(headerStyle.buttons.mute.customImage)
        }
        headerStyle.title?.let { titleStyle -> binding.blazeStoryTitle.apply {
            textSize = titleStyle.textSize
            setTextColor(titleStyle.textColor)
            setTypefaceFromResource(titleStyle.fontResId)
        } }

        // Bind top buttons
        val stackOrder = headerStyle.buttons
        bindButtons(stackOrder)
    }

    /**
     * Chains the top stack vertically in the configured order. The first button sits under the
     * progress bar, each next one under the previous, and all align to the header's end. Example:
     * the order Mute, Share puts Mute below the progress bar and Share below Mute, and the title
     * container ends at Mute's start.
     */
    fun bindButtons(
        stackOrder: BlazeStoryPlayerButtonsStyle,
    ) {
        var lastView: View? = null
        for (button in buildTopStackViews(stackOrder)) {
            if (lastView != null) {
                button.setTopToBottom(lastView.id)
            } else {
                // Constrain first button to the progress bar
                button.setTopToBottom(binding.storiesProgressBar.id)

                // Keep the title container before the first button
                binding.blazeStoryTitleAndChipContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Only the first button limits the title's width, since every button shares
                    // the same end column.
                    endToStart = button.id
                }
            }
            // Align every button's end with the header
            button.setEndToEndOf(binding.blazeStoryHeader.id)
            lastView = button
        }

        // Happens when the configured order yields no views. The title container then ends where
        // the progress bar ends.
        if (lastView == null) {
            // No top buttons: align the title container with the progress bar
            binding.blazeStoryTitleAndChipContainer.setEndToEndOf(binding.storiesProgressBar.id)
        }
    }

    /**
     * Maps the configured order to header views. The four built-in buttons always map to their
     * bound views. A custom button maps to a view found in or created for the header, and is
     * dropped when no view comes back.
     */
    private fun buildTopStackViews(buttonsStyle: BlazeStoryPlayerButtonsStyle): ArrayList<View> {
        val views = ArrayList<View>()
        for (button in buttonsStyle.topStackOrderMergedWithMissingCustomActionButtons) {
            val view: View? = when (button) {
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Exit -> binding.blazeStoryClose
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Captions -> binding.blazeStoryCaptions
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Mute -> binding.blazeStoryMute
                BlazeStoryPlayerButtonsStyle.TopStackButtons.Share -> binding.blazeStoryShare
                is BlazeStoryPlayerButtonsStyle.TopStackButtons.Custom -> {
                    // Reuse the custom button if it was already added to the header
                    binding.blazeStoryHeader.findViewWithTag<View>(button.id)
                        ?: createCustomButtonView(
                            binding.rootLayout.context,
                            button.id,
                            buttonsStyle.topStackCustomActionButtons,
                        ) { params -> onCustomActionClick(params) }?.also {
                            binding.blazeStoryHeader.addView(it)
                        }
                }
            }
            if (view != null) {
                views.add(view)
            }
        }
        return views
    }

    /**
     * Tears down the captions controller and empties its container. When the captions button is
     * visible and the current playable has a track model, it builds a fresh controller in its
     * place. prepare always runs on the new controller; loadAndInitialize runs only when the
     * source has captions, and then calls updateCaptions once ready.
     */
    fun releaseCaptions() {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            closedCaptionsView?.destroy()
            closedCaptionsView = null
            binding.blazeCaptionsContainer.removeAllViews()
            if (style?.buttons?.captions?.isVisible == true) {
                currentPlayable?.let {
                    val source = it.getTrackModel() ?: return@let
                    // Captured so the ready callback can check that the holder was not rebound to
                    // another playable meanwhile.
                    val targetPlayable = currentPlayable

                    val captionsView =
                        ClosedCaptionsController(
                            binding.rootLayout.context.applicationContext,
                        ).apply {
                            id = View.generateViewId()
                            // Keeps the captions overlay out of the accessibility tree.
                            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }

                    // Remembered so updateCaptions can tell whether this controller's id changed
                    // before its callback ran.
                    val viewId = captionsView.id
                    binding.blazeCaptionsContainer.addView(
                        captionsView,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ),
                    )
                    captionsView.prepare()
                    if (source.hasCaptions) {
                        captionsView.loadAndInitialize {
                            updateCaptions(captionsView, viewId, targetPlayable)
                        }
                    }

                    // Assigned only after setup. updateCaptions loads into whichever controller
                    // this field holds when the callback fires.
                    closedCaptionsView = captionsView
                }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Loads the captions once the view is ready, if it still belongs to the current playable
    private fun updateCaptions(
        captionsView: ClosedCaptionsController,
        viewId: Int,
        playable: Playable?,
    ) {
        if (captionsView.id != viewId) {
            return
        }
        // The callback does nothing for a playable that is no longer current. When there is no
        // selected caption URL, nothing is loaded.
        if (playable?.id == currentPlayable?.id && playable != null) {
            val url = playable.getTrackModel()?.getSelectedCaptionUrl() ?: return
            closedCaptionsView?.loadCaptions(url)
        }
    }

    /**
     * Apply the header buttons and accessibility navigation areas based on the current item.
     *
     * @param playable The currently active [Playable] (story frame or ad).
     */
    fun bindControls(
        binding: StoriesPlayerItemBinding,
        buttonsStyle: BlazeStoryPlayerButtonsStyle,
        playable: Playable,
    ) {
        val isSharingEnabled =
            isSharingEnabled(
                BlazePlayerType.STORIES,
            )
        // Share is enabled only when the playable has a content URL to share and sharing is
        // enabled for the stories player. bindShareClick uses the same two conditions.
        val isShareButtonVisible =
            (playable.getContentUrl() != null) &&
                isSharingEnabled

        binding.blazeStoryShare.apply {
            // Apply share button style
            setPlayerButtonUi(
                style = buttonsStyle.share,
                isEnabled = isShareButtonVisible,
                playableItemType = playable.item,
            )
        }

        // Apply mute button style
        binding.blazeStoryMute.apply {
            setPlayerButtonUi(
                style = buttonsStyle.mute,
                playableItemType = playable.item,
            )
        }

        // Apply exit button style
        binding.blazeStoryClose.apply {
            // This is the mode used when the button must not show. INVISIBLE keeps its slot in the
            // top stack when the style enables exit; GONE removes it when the style disables exit.
            val disappearanceMode =
                if (buttonsStyle.exit.isVisible) {
                    DisappearanceMode.INVISIBLE
                } else {
                    DisappearanceMode.GONE
                }
            setPlayableItemViewVisibility(
                visible = buttonsStyle.exit.isVisible,
                visibleForAds = buttonsStyle.exit.isVisibleForAds,
                isAd = playable.isAd,
                disappearanceMode = disappearanceMode,
            )
        }

        // Apply captions button style
        bindCaptionsButton(playable, buttonsStyle.captions)

        // Update the custom action buttons in the header
        binding.blazeStoryHeader.updateCustomButtonsVisibility(
            buttonsStyle.topStackCustomActionButtons,
            playable,
            DisappearanceMode.INVISIBLE,
        )

        // Screen reader state decides whether the two accessibility navigation buttons appear.
        // Without a screen reader they are GONE and the touch area handles navigation.
        val application = BlazeSDK.application
        val isScreenReaderEnabled =
            if (application != null) application.isScreenReaderEnabled() else false

        binding.blazeStoryAccessibilityPrev.apply {
            setOnClickListener {  // NOSONAR
                onPrevAreaClick(it)
            }
            visibility = if (isScreenReaderEnabled) View.VISIBLE else View.GONE
        }

        binding.blazeStoryAccessibilityNext.apply {
            setOnClickListener { // NOSONAR
                onNextAreaClick(it)
            }
            visibility = if (isScreenReaderEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Attaches the share action only for a playable with a content URL while sharing is enabled.
     * Otherwise any listener already on the button is left as it is.
     */
    fun bindShareClick(playable: Playable) {
        if (playable.getContentUrl() != null && isSharingEnabled(BlazePlayerType.STORIES)) {
            binding.blazeStoryShare.setOnClickListener { onShareClick(it) }
        }
    }

    private fun onShareClick(view: View) {
        view.animateAndVibrate()
        val viewModel = (listener as StoriesPlayerFragment).viewModel
        val playlist = viewModel.getCurrentPlaylist()
        if (playlist != null) {
            val page = viewModel.currentPlayable
            if (page != null) {
                val copyText = getUniversalLinksConfig()?.sharingCopy?.story
                val url = "${getUniversalLinksConfig()?.shareProtocol}://${getUniversalLinksConfig()?.shareDomain}/" +
                    "${getUniversalLinksConfig()?.sharingPath?.story}/${playlist.id}/${page.id}"
                val shareText = buildShareText(copyText, page, url)
                // Blank text is not posted, so nothing is offered for sharing. The click is still
                // tracked below.
                if (!shareText.isBlank()) {
                    viewModel.shareUrl.postValue(shareText)
                }
            }
        }
        val item = viewModel.currentPlayable?.item
        // Only story pages are tracked. Ads send no share event here, and a page with an
        // interaction adds a second, interaction event.
        if (item is PlayerItem.StoryPageItem) {
            viewModel.trackStoryEvent(
                EventActionName.SHARE_CLICK,
                viewModel.createStoryPlayerProps(item),
            )
            if (item.page.interaction != null) {
                viewModel.trackInteractionEvent(
                    EventActionName.SHARE_CLICK,
                    viewModel.createStoryPlayerInteractionProps(item),
                )
            }
        }
    }

    /**
     * True only when no screen reader is on and the CTA enhancements ask for swipe-up. The same
     * result gates the long press that opens the CTA and the up arrow shown above the button.
     */
    internal fun canTriggerHaptics(playable: Playable): Boolean {
        val application = BlazeSDK.application
        if (if (application != null) application.isScreenReaderEnabled() else false) {
            return false
        }
        return playable.cta?.enhancements?.hasSwipeUp == true
    }

    /**
     * A long press on the page area opens the CTA through the fragment. This needs a valid CTA and
     * canTriggerHaptics to allow it; otherwise the long press does nothing here.
     */
    private fun performInteractionLongPress(
        playable: Playable,
        scope: StoryPlayerListener,
    ) {
        val ui = playable.cta
        if (ui != null && ui.isValid()) {
            if (canTriggerHaptics(playable)) {
                binding.rootLayout.context.triggerHapticFeedback()
                (scope as StoriesPlayerFragment).onCtaLongPress(playable)
            }
        }
    }

    /**
     * Tracks the click for story pages and adds the current item's merged extra info to the
     * params. It then hands the button to the player delegate along with the referring id. A
     * failed tracking call is reported and does not stop the delegate call.
     */
    private fun onCustomActionClick(params: BlazePlayerCustomActionButtonParams) {
        val fragment = listener as StoriesPlayerFragment
        val viewModel = fragment.viewModel
        val id = params.name
        try {
            val playerItem = viewModel.currentPlayable?.item
            if (playerItem is PlayerItem.StoryPageItem) {
                viewModel.trackStoryEvent(
                    EventActionName.CUSTOM_ACTION_BUTTON_CLICK,
                    viewModel.createStoryPlayerProps(
                        playerItem,
                        customActionButtonName = id,
                    ),
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
        // Get the current player item's extra info
        val playerItemExtraInfo = viewModel.currentPlayable?.item?.mergedExtraInfo()

        // Enrich the params with SDK metadata before showing the custom action
        if (playerItemExtraInfo != null) {
            params.enrichSDKMetadata(playerItemExtraInfo)
        }

        viewModel.playerDelegate?.onTriggerCustomActionButton(
            BlazePlayerType.STORIES,
            viewModel.getReferringId(),
            params,
        )
    }

    /**
     * Forces a 9:16 ratio on the player container and the preview image and pins them to the top
     * with vertical bias 0. Any extra height therefore stays below the content.
     */
    internal fun applyPortraitRatio() {
        val set =
            ConstraintSet().apply {
                clone(binding.rootLayout)
                setVerticalBias(binding.blazePlayerContainer.id, 0f)
                setVerticalBias(binding.blazePreviewImage.id, 0f)
                setVerticalBias(binding.rootLayout.id, 0f)
                setDimensionRatio(
                    binding.blazePlayerContainer.id,
                    "9:16",
                )
                setDimensionRatio(
                    binding.blazePreviewImage.id,
                    "9:16",
                )
                setVerticalBias(binding.blazePlayerContainer.id, 0f)
            }
        set.applyTo(binding.rootLayout)
    }

    /**
     * Title and last-update text become empty strings when their style is missing or hidden, or
     * when the value is null. Example: a visible last-update config with UPPERCASE turns "abc"
     * into "ABC"; with the config hidden it is "".
     */
    private fun bindLastUpdateAndTitle(playable: Playable) {
        val lastUpdateText =
            when (style?.lastUpdate?.textCase) {
                // Locale.ROOT makes the upper-casing independent of the device language.
                BlazeTextCase.UPPERCASE -> playable.updatedAtString?.uppercase(Locale.ROOT)
                else -> playable.updatedAtString
            }

        val titleConfig = style?.title

        var title = playable.title
        if (titleConfig == null || !titleConfig.isVisible || title == null) {
            title = ""
        }
        val lastUpdateConfig = style?.lastUpdate
        val lastUpdate =
            if (lastUpdateConfig == null || !lastUpdateConfig.isVisible || lastUpdateText == null) {
                ""
            } else {
                lastUpdateText
            }
        binding.blazeStoryTitle.setTitleWithLastUpdate(
            title,
            lastUpdate,
            R.dimen.text_system_t1,
            R.color.blaze_last_update_text_color,
        )
    }

    /**
     * Applies the style configuration to the Call-to-Action (CTA) button.
     *
     * Configures text, size, colors, icon and corner radius from the provided [style],
     * controls the button's visibility and the "up" arrow indicator above it.
     *
     * @param style The style configuration for the CTA button and its icon.
     * @param playable The data model containing the CTA data.
     */
    @Suppress("SwallowedException")
    fun bindCta(
        style: BlazeStoryPlayerCtaStyle,
        playable: Playable,
    ) {
        val cta = playable.cta
        val isAd = (playable.item is PlayerItem.AdItem)
        val ctaButton = binding.blazeStoryCta
        // Ads show their CTA whatever style.isVisible says, while regular pages need it set, and
        // every page needs a valid CTA. Example: an ad with a valid CTA and isVisible false still
        // shows the button.
        if (cta == null || !cta.isValid() || !(isAd || style.isVisible)) {
            binding.blazeStoryCtaUpIcon.visibility = View.GONE
            ctaButton.visibility = View.GONE
            return
        }

        // Set style
        ctaButton.apply {
            setTextSize(style.textSize)
            setTypefaceFromResource(style.fontResId)
            setText(cta.text)
            setRadius(style.cornerRadius.toPx)
            applyCtaColors(cta)

            // Bind the icon
            style.icon?.let { iconStyle ->
                when (iconStyle.iconPositioning) {
                    BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                        setDrawableStart(iconStyle.iconResId)
                        applyDrawableStartTint(iconStyle.iconTint, cta)
                    }
                }
            }
        }

        // The up icon is shown only when the CTA can be opened by a long press
        if (canTriggerHaptics(playable)) {
            binding.blazeStoryCtaUpIcon.apply {
                val colorString = cta.backgroundColor
                try {
                    // The arrow takes the CTA background colour, with white passed to the parser
                    // as a fallback. If parsing throws, the exception is only logged and no new
                    // colour filter is set.
                    val colorInt = ColorParser.rgbaToColorInt(colorString, Color.parseColor("#FFFFFF"))
                    if (colorInt != null) {
                        setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                    }
                } catch (e: Exception) {
                    Log.e("Color exception - background", colorString)
                }
            }
            binding.blazeStoryCtaUpIcon.visibility = View.VISIBLE
        } else {
            binding.blazeStoryCtaUpIcon.visibility = View.GONE
        }

        // Touch handling is installed before the button becomes visible. It is installed again on
        // every bind so it captures this playable.
        setupCtaTouch(ctaButton, playable)
        ctaButton.visibility = View.VISIBLE
    }

    /**
     * With a screen reader the CTA is a plain click. Otherwise a gesture listener treats a tap as
     * a click and a long press after 10 ms as the swipe-up action. Every release ends the drag
     * state through onCtaPageDragEnd.
     */
    private fun setupCtaTouch(
        ctaButton: BlazeTextWithIconButton,
        playable: Playable,
    ) {
        val application = BlazeSDK.application
        val isScreenReaderEnabled =
            if (application != null) application.isScreenReaderEnabled() else false

        // If screen reader (TalkBack) is enabled, skip adding touch gesture handling.
        if (isScreenReaderEnabled) {
            ctaButton.setOnClickListener {
                onCtaAccessibleClick(playable, ctaButton)
            }
        } else {
            val slop = ViewConfiguration.get(ctaButton.context).scaledTouchSlop
            // Holds the latest motion event so the tap handler has one to pass. A tap before any
            // motion was seen is ignored.
            var lastEvent: MotionEvent? = null
            ctaButton.setTouchGestureListener(
                tapSlop = slop,
                swipeSlop = slop,
                longPressTimeout = 10,
                onMotion = { lastEvent = it },
                onTap = {
                    lastEvent?.let { onCtaTouch(playable, ctaButton, it) }
                },
                onDoubleTap = {},
                onLongPress = {
                    onCtaLongPressStart(playable, ctaButton)
                },
                onSwipe = { _, _ -> },
                onSwipeLeft = {},
                onSwipeRight = {},
                onSwipeUp = {},
                onSwipeDown = {},
                onRelease = { onCtaPageDragEnd() },
            )
        }
    }

    /**
     * Close and mute never depend on the playable, so init wires them once.
     */
    private fun setupClickListeners() {
        binding.apply {
            blazeStoryClose.setOnClickListener {
                onCloseClick(it)
            }
            blazeStoryMute.setOnClickListener {
                onMuteClick(it)
            }
        }
    }

    /**
     * Ignored while the pager is scrolling and when the current playable forbids skipping. A null
     * current playable still navigates.
     */
    private fun goToNextPage() {
        val fragment = listener as StoriesPlayerFragment
        if (!fragment.binding.blazeStoriesViewPager.isPagerIdle()) {
            return
        }
        val viewModel = fragment.viewModel
        val current = viewModel.currentPlayable
        if (current == null || current.canBeSkipped) {
            viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
        }
    }

    /**
     * Handles taps, presses and drags on the previous/next area of the page.
     */
    private fun setupPrevNextAreaTouchGestureListener(listener: StoryPlayerListener, playable: Playable) {
        // Tablets use wider areas for going to the previous page
        val windowOfTouchToGoToPrevPagePercentage =
            if (binding.rootLayout.context.isTablet()) 0.5f else 0.3f
        // Phones pass 0.3 and 0.7, tablets 0.5 for both. The ratios and the RTL flag go to the
        // gesture extension, which decides which edge a tap hit.
        val windowOfTouchToGoToNextPagePercentage =
            if (!binding.rootLayout.context.isTablet()) 0.7f else 0.5f

        val slop = ViewConfiguration.get(binding.rootLayout.context).scaledTouchSlop
        // A tap on the start edge goes back and one on the end edge goes forward. A press pauses,
        // a swipe clears the dragging flag, a long press after 50 ms may open the CTA, and a
        // release resumes.
        binding.blazeStoryPrevNextArea.setTouchGestureListenerWithStartAndEnd(
            tapSlop = slop,
            swipeSlop = slop,
            longPressTimeout = 50,
            startEdgeRatio = windowOfTouchToGoToPrevPagePercentage,
            endEdgeRatio = windowOfTouchToGoToNextPagePercentage,
            isRTL = binding.rootLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL,
            onStartEdgeTap = { onPrevPageTap(listener) },
            onEndEdgeTap = { goToNextPage() },
            onSwipeLeft = {},
            onSwipeRight = {},
            onSwipeUp = {},
            onSwipe = { _, _ -> onPageDragStart(listener) },
            onSwipeDown = {},
            onLongPress = { onInteractionLongPressStart(playable, listener) },
            onTap = {},
            onPress = { onStoryPressed(listener) },
            onRelease = { onPageDragEnd(listener) },
        )
    }

    /**
     * Checked against the current playable because the listener is registered at bind time and may
     * fire after the holder has moved on.
     */
    private fun onInteractionLongPressStart(
        playable: Playable,
        listener: StoryPlayerListener,
    ) {
        runIfCurrentPlayable(playable) {
            performInteractionLongPress(playable, listener)
        }
    }

    /**
     * Called for swipes on the page area; it only clears the view model's dragging flag.
     */
    private fun onPageDragStart(listener: StoryPlayerListener) {
        (listener as StoriesPlayerFragment).viewModel.isDragging = false
    }

    private fun onPageDragCancel(listener: StoryPlayerListener) {
        val fragment = listener as StoriesPlayerFragment
        fragment.binding.blazeStoriesViewPager.isUserInputEnabled = true
        fragment.viewModel.apply {
            if (dragState == DragState.IDLE && shareUrl.value == null) {
                isLoadingMutable.value = true
                isDragging = true
            }
            dragState = DragState.IDLE
        }
    }

    private fun onCtaPageDragCancel() {
        val fragment = listener as StoriesPlayerFragment
        fragment.binding.blazeStoriesViewPager.isUserInputEnabled = true
        fragment.viewModel.apply {
            if (dragState == DragState.IDLE && shareUrl.value == null) {
                isLoadingMutable.value = true
                isDragging = true
            }
            dragState = DragState.IDLE
        }
    }

    /**
     * Release after a CTA gesture. It re-enables pager input, sets loading to true and the drag
     * state to IDLE, and sets dragging only when the drag state was already IDLE. Unlike
     * onPageDragEnd, it tracks no RELEASE event.
     */
    private fun onCtaPageDragEnd() {
        val fragment = listener as StoriesPlayerFragment
        fragment.binding.blazeStoriesViewPager.isUserInputEnabled = true
        fragment.viewModel.apply {
            if (dragState == DragState.IDLE) {
                isDragging = true
            }
            isLoadingMutable.value = true
            dragState = DragState.IDLE
        }
    }

    /**
     * Pager input is re-enabled on every release. The tracking below runs only when isLoading is
     * false and the view model's current playable is the one this page holds.
     */
    private fun onPageDragEnd(listener: StoryPlayerListener) {
        val fragment = listener as StoriesPlayerFragment
        fragment.binding.blazeStoriesViewPager.isUserInputEnabled = true
        fragment.viewModel.apply {
            if (dragState == DragState.IDLE) {
                isDragging = true
            }
            // The release of a press that paused the page (onStoryPressed turned loading off) tracks
            // the RELEASE play, and resumes an ad, while the pressed page is still the current one.
            if (!isLoading.value && currentPlayable == this@StoryPageViewHolder.currentPlayable) {
                when (val item = currentPlayable?.item) {
                    is PlayerItem.StoryPageItem -> {
                        trackStoryEvent(
                            EventActionName.PLAYBACK_PLAY,
                            createStoryPlayerProps(
                                item,
                                method = PlaybackActionMethod.RELEASE,
                            ),
                        )
                        if (item.page.interaction != null) {
                            trackInteractionEvent(
                                EventActionName.PLAYBACK_PLAY,
                                createStoryPlayerInteractionProps(item, PlaybackActionMethod.RELEASE),
                            )
                        }
                    }
                    is PlayerItem.AdItem -> {
                        customNativeAdsManager.resume()
                        trackAdEvent(
                            EventActionName.AD_PLAYBACK_PLAY,
                            createStoryPlayerAdProps(
                                item,
                                method = PlaybackActionMethod.RELEASE,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
            // Reset at the end of every release, so the next press starts from IDLE with loading
            // on.
            isLoadingMutable.value = true
            dragState = DragState.IDLE
        }
    }

    /**
     * Same gates as goToNextPage: the pager must be idle, and the current playable must be null or
     * skippable, before moving back.
     */
    private fun onPrevPageTap(listener: StoryPlayerListener) {
        val fragment = listener as StoriesPlayerFragment
        if (!fragment.binding.blazeStoriesViewPager.isPagerIdle()) {
            return
        }
        val viewModel = fragment.viewModel
        val current = viewModel.currentPlayable
        if (current == null || current.canBeSkipped) {
            viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
        }
    }

    /**
     * Pauses on press only when the pager is idle, no drag is under way and no share text is
     * pending. Setting loading to false is what onPageDragEnd later checks before sending the
     * matching RELEASE event.
     */
    private fun onStoryPressed(listener: StoryPlayerListener) {
        val fragment = listener as StoriesPlayerFragment
        if (!fragment.binding.blazeStoriesViewPager.isPagerIdle()) {
            return
        }
        fragment.viewModel.run {
            if (dragState == DragState.IDLE && shareUrl.value == null) {
                isLoadingMutable.value = false
                isDragging = false

                // This tracks the PRESS pause according to the current item's type; the release
                // (onPageDragEnd) tracks the RELEASE play.
                when (val item = currentPlayable?.item) {
                    is PlayerItem.StoryPageItem -> {
                        trackStoryEvent(
                            EventActionName.PLAYBACK_PAUSE,
                            createStoryPlayerProps(
                                item,
                                method = PlaybackActionMethod.PRESS,
                            ),
                        )
                        if (item.page.interaction != null) {
                            trackInteractionEvent(
                                EventActionName.PLAYBACK_PAUSE,
                                createStoryPlayerInteractionProps(item, PlaybackActionMethod.PRESS),
                            )
                        }
                    }
                    is PlayerItem.AdItem -> {
                        // Ads are also paused in the native ads manager, while story pages are
                        // only tracked here.
                        customNativeAdsManager.pause()
                        trackAdEvent(
                            EventActionName.AD_PLAYBACK_PAUSE,
                            createStoryPlayerAdProps(
                                item,
                                method = PlaybackActionMethod.PRESS,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Screen-reader next button, with the same pager-idle and canBeSkipped gates as a tap on the
     * end edge.
     */
    private fun onNextAreaClick(view: View) {
        val fragment = listener as StoriesPlayerFragment
        if (fragment.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = fragment.viewModel
            val current = viewModel.currentPlayable
            if (current == null || current.canBeSkipped) {
                viewModel.onPlayableNavigation(PlayableNavigation.NEXT)
            }
        }
    }

    /**
     * Screen-reader previous button, with the same gates as a tap on the start edge.
     */
    private fun onPrevAreaClick(view: View) {
        val fragment = listener as StoriesPlayerFragment
        if (fragment.binding.blazeStoriesViewPager.isPagerIdle()) {
            val viewModel = fragment.viewModel
            val current = viewModel.currentPlayable
            if (current == null || current.canBeSkipped) {
                viewModel.onPlayableNavigation(PlayableNavigation.PREVIOUS)
            }
        }
    }

    /**
     * Dismisses the player with CLOSE_BUTTON as the reason.
     */
    private fun onCloseClick(view: View) {
        (listener as StoriesPlayerFragment).dismissWith(PageChangeReason.CLOSE_BUTTON)
    }

    /**
     * Asks the view model to flip the sound. The isMuted value sent equals the current isSoundOn.
     * Example: with sound on, newValue is false and isMuted is true. The icon is not changed here.
     */
    private fun onMuteClick(view: View) {
        view.animateAndVibrate()
        val newValue = !isSoundOn
        (listener as StoriesPlayerFragment).viewModel.onAudioChanged(isMuted = !newValue)
    }

    /**
     * Constrains the interaction container to its anchor (player container or the whole item)
     * with the configured margins, then positions the interaction inside it once laid out.
     */
    private fun applyInteractionPlacement(bounds: InteractionBounds) {
        binding.run {
            val set = ConstraintSet()
            set.clone(rootLayout)
            // Anchor ordinal 0 is the player container, 1 is the whole item
            val horizontalAnchorId =
                when (bounds.position.xRelativeTo.ordinal) {
                    0 -> blazePlayerContainer.id
                    1 -> rootLayout.id
                    else -> throw NoWhenBranchMatchedException()
                }
            // The same offset is used as the margin on both start and end, so a 16 dp offset
            // insets the container 16 dp from each side of the anchor.
            val horizontalMargin = bounds.position.xOffset.toPx
            set.connect(blazeInteractionContainer.id, ConstraintSet.START, horizontalAnchorId, ConstraintSet.START, horizontalMargin)
            set.connect(blazeInteractionContainer.id, ConstraintSet.END, horizontalAnchorId, ConstraintSet.END, horizontalMargin)
            val verticalAnchorId =
                when (bounds.position.yRelativeTo.ordinal) {
                    0 -> blazePlayerContainer.id
                    1 -> rootLayout.id
                    else -> throw NoWhenBranchMatchedException()
                }
            // The vertical offset works the same way, as equal top and bottom margins against the
            // chosen anchor.
            val verticalMargin = bounds.position.yOffset.toPx
            set.connect(blazeInteractionContainer.id, ConstraintSet.TOP, verticalAnchorId, ConstraintSet.TOP, verticalMargin)
            set.connect(blazeInteractionContainer.id, ConstraintSet.BOTTOM, verticalAnchorId, ConstraintSet.BOTTOM, verticalMargin)
            set.applyTo(rootLayout)
        }
        // Deferred until layout because applyInteractionBounds divides dp sizes by the container's
        // measured width and height.
        binding.blazeInteractionContainer.doOnLayout {
            applyInteractionBounds(bounds)
        }
    }

    /**
     * Layout for interactions without bounds. The container is stretched over the player
     * container, and the view is placed by percent guidelines and sized by percents from the
     * model. Example: startOffset 0.1, topOffset 0.2 and relativeWidth 0.8 put the view 10% in,
     * 20% down and 80% of the container wide.
     */
    private fun applyDefaultInteractionLayout(model: InteractionModel) {
        binding.run {
            val set = ConstraintSet()
            set.clone(blazeInteractionContainer)
            set.connect(interactionView.id, ConstraintSet.START, R.id.blazeInteractionStartOffset, ConstraintSet.START)
            set.connect(interactionView.id, ConstraintSet.TOP, R.id.blazeInteractionTopOffset, ConstraintSet.TOP)
            set.applyTo(blazeInteractionContainer)

            // Make the interaction container cover the player container
            val rootSet = ConstraintSet()
            rootSet.clone(rootLayout)
            // Clearing first drops any margins and anchors a previous bounds-based placement left
            // on the reused container.
            rootSet.clear(blazeInteractionContainer.id)
            rootSet.connect(blazeInteractionContainer.id, ConstraintSet.START, blazePlayerContainer.id, ConstraintSet.START)
            rootSet.connect(blazeInteractionContainer.id, ConstraintSet.TOP, blazePlayerContainer.id, ConstraintSet.TOP)
            rootSet.connect(blazeInteractionContainer.id, ConstraintSet.END, blazePlayerContainer.id, ConstraintSet.END)
            rootSet.connect(blazeInteractionContainer.id, ConstraintSet.BOTTOM, blazePlayerContainer.id, ConstraintSet.BOTTOM)
            rootSet.applyTo(rootLayout)

            val sizeSet = ConstraintSet()
            sizeSet.clone(blazeInteractionContainer)
            sizeSet.setGuidelinePercent(R.id.blazeInteractionStartOffset, model.startOffset)
            sizeSet.setGuidelinePercent(R.id.blazeInteractionTopOffset, model.topOffset)
            sizeSet.constrainPercentWidth(interactionView.id, model.relativeWidth)
            sizeSet.constrainPercentHeight(interactionView.id, model.relativeHeight)
            sizeSet.applyTo(blazeInteractionContainer)
        }
    }

    /**
     * Positions and sizes the interaction view inside its container using guidelines.
     *
     * The size is taken from the absolute dp values when present, else from the relative ratios;
     * without either the layout is left unchanged.
     *
     * @param bounds Position rules and size of the interaction.
     */
    private fun applyInteractionBounds(bounds: InteractionBounds) {
        binding.run {
            val cs = ConstraintSet()
            cs.clone(blazeInteractionContainer)

            val widthDp = bounds.size.absoluteWidth
            val width =
                if (widthDp != null) {
                    // An absolute size becomes a fraction of the container. Example: 540 px in a
                    // 1080 px wide container gives 0.5.
                    widthDp.toPx.toFloat() / blazeInteractionContainer.width
                } else {
                    // Returning here, or in the height branch, happens before any constraint is
                    // applied, so the interaction keeps its previous layout.
                    bounds.size.widthRatio ?: return
                }

            val heightDp = bounds.size.absoluteHeight
            val height =
                if (heightDp != null) {
                    heightDp.toPx.toFloat() / blazeInteractionContainer.height
                } else {
                    bounds.size.heightRatio ?: return
                }

            cs.connect(
                interactionView.id,
                ConstraintSet.START,
                R.id.blazeInteractionStart,
                ConstraintSet.END,
            )
            cs.connect(
                interactionView.id,
                ConstraintSet.END,
                R.id.blazeInteractionEnd,
                ConstraintSet.START,
            )
            // The start and end guidelines bracket the view horizontally. With width 0.5,
            // START_TO_START gives 0 to 0.5, END_TO_END 0.5 to 1, and CENTER_X 0.25 to 0.75.
            when (bounds.position.xPosition) {
                BlazeObjectXPosition.START_TO_START -> {
                    cs.setGuidelinePercent(R.id.blazeInteractionStart, 0f)
                    cs.setGuidelinePercent(R.id.blazeInteractionEnd, width)
                }
                BlazeObjectXPosition.END_TO_END -> {
                    cs.setGuidelinePercent(R.id.blazeInteractionStart, 1f - width)
                    cs.setGuidelinePercent(R.id.blazeInteractionEnd, 1f)
                }
                BlazeObjectXPosition.CENTER_X -> {
                    val margin = (1f - width) / 2f
                    cs.setGuidelinePercent(R.id.blazeInteractionStart, margin)
                    cs.setGuidelinePercent(R.id.blazeInteractionEnd, width + margin)
                }
                else -> Unit
            }

            cs.connect(
                interactionView.id,
                ConstraintSet.TOP,
                R.id.blazeInteractionTop,
                ConstraintSet.TOP,
            )
            cs.connect(
                interactionView.id,
                ConstraintSet.BOTTOM,
                R.id.blazeInteractionBottom,
                ConstraintSet.BOTTOM,
            )
            // Same idea vertically. With height 0.2, TOP_TO_TOP gives 0 to 0.2, BOTTOM_TO_BOTTOM
            // 0.8 to 1, and CENTER_Y 0.4 to 0.6.
            when (bounds.position.yPosition) {
                BlazeObjectYPosition.TOP_TO_TOP -> {
                    cs.setGuidelinePercent(R.id.blazeInteractionTop, 0f)
                    cs.setGuidelinePercent(R.id.blazeInteractionBottom, height)
                }
                BlazeObjectYPosition.BOTTOM_TO_BOTTOM -> {
                    cs.setGuidelinePercent(R.id.blazeInteractionTop, 1f - height)
                    cs.setGuidelinePercent(R.id.blazeInteractionBottom, 1f)
                }
                BlazeObjectYPosition.CENTER_Y -> {
                    val margin = (1f - height) / 2f
                    cs.setGuidelinePercent(R.id.blazeInteractionTop, margin)
                    cs.setGuidelinePercent(R.id.blazeInteractionBottom, height + margin)
                }
                else -> Unit
            }

            // Other position values skip the guideline update and keep their last percents, but
            // the connections made above are still applied.
            cs.applyTo(blazeInteractionContainer)
        }
    }

    /**
     * Moves the shared player view into this page's player container.
     *
     * - If the player view is held by another page, it is removed from there and that page
     * shows its preview image again.
     * - The view is added here only when the current playable is a video.
     *
     * @param renderer The player bridge provider.
     */
    fun attachPlayerRenderer(renderer: PlayerRendererBridge) {
        // Refreshes the mute icon from the shared sound flag, which other pages may have changed
        // since this page was bound.
        binding.blazeStoryMute.apply {
            isSelected = !isSoundOn
            applyCustomImage(style?.buttons?.mute?.customImage)
        }

        val container = binding.blazePlayerContainer
        // The bridge must be a PlayerViewHolder; any other implementation fails this cast.
        val playerHolder = renderer as PlayerViewHolder

        // Nothing happens when the player view is already inside this container.
        if (container != playerHolder.playerView.parent) {
            // Find the page that currently holds the player view
            val holderView = playerHolder.playerView.findAncestorById(binding.rootLayout.id)
            val holderBinding = holderView?.let { StoriesPlayerItemBinding.bind(it) }
            holderBinding?.let { holder ->
                holder.blazePlayerContainer.visibleGone = false
                holder.blazePreviewImage.visibility = View.VISIBLE
                holder.blazePlayerContainer.removeView(playerHolder.playerView)
            }
            // Only MomentPlayableContent receives the player view. For other content the view is
            // still removed from the old page but not added here.
            if (currentPlayable?.content is Playable.ContentData.MomentPlayableContent) {
                binding.blazePlayerContainer.addView(playerHolder.playerView)
            }
        }
    }

    /**
     * Hides the player container and shows the preview image of the given playable.
     */
    fun bindPreviewImage(playable: Playable) {
        // Load errors go to onPreviewImageError without the loader's error result, so the reported
        // exception is null.
        binding.blazePlayerContainer.visibleGone = false
        binding.blazePreviewImage.visibility = View.VISIBLE
        val url = playable.previewImageUrl.orEmpty()
        loadAndCacheImage(
            binding.blazePreviewImage,
            url,
            onError = {
                onPreviewImageError(playable, null)
            },
        )
    }

    /**
     * Reports an image load error with the story and page ids. A null story is recorded as the
     * text "null", because toString is called on the nullable id.
     */
    private fun onPreviewImageError(playable: Playable, error: ErrorResult?) {
        val errorEvent = ImageLoadErrorEvent()
        errorEvent.exception = error?.throwable
        errorEvent.metadata = mapOf(
            "storyId" to story?.id.toString(),
            "pageId" to playable.id,
        )
        InternalErrorReporter.report(errorEvent)
    }

    private fun onCaptionsClick(source: ClosedCaptionsSource, view: View) {
        // Acts only when the controller exists, has finished loading and the source has captions.
        // Otherwise the tap does nothing.
        val captionsView = closedCaptionsView
        if (captionsView != null && captionsView.isReady && source.hasCaptions) {
            view.animateAndVibrate()
            val fragment = listener as StoriesPlayerFragment
            try {
                // Sets the pause permission to false before ccOnClick opens the captions UI. A
                // failure in either call is reported.
                fragment.viewModel.onPermissionChanged(PausePermission, false)
                fragment.activity.ccOnClick(source)
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }
    }

    /**
     * Selected means captions are on. Without a track model on the current playable, the button is
     * left unchanged.
     */
    internal fun updateCaptionsState() {
        val captionsBtn = binding.blazeStoryCaptions
        val source = currentPlayable?.getTrackModel() ?: return
        captionsBtn.isSelected = source.isCaptionsOn
        captionsBtn.applyCustomImage(style?.buttons?.captions?.customImage)
    }

    /**
     * Updates the current progress bar and runs the CTA growth animation
     * once playback passes one second.
     *
     * @param positionMs The current playback time in milliseconds.
     * @param durationMs The total duration of the playback item in milliseconds.
     */
    fun updateProgress(
        positionMs: Long,
        durationMs: Long,
    ) {
        // A playable without an index updates the first bar.
        val index = currentPlayable?.index ?: 0
        @Suppress("SwallowedException", "TooGenericExceptionCaught")
        try {
            binding.storiesProgressBar.run {
                // Sets currentProgressbar to this index before updating that bar. An index beyond
                // the bars throws inside the try and is only reported.
                currentProgressbar = index
                progressBars[index].updateProgress(
                    positionMs,
                    durationMs,
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }

        // A page without a valid CTA stops after the progress update.
        val currentPlayable = currentPlayable ?: return
        val ui = currentPlayable.cta
        if (ui == null || !ui.isValid()) {
            return
        }

        binding.run {
            val animationType =
                ui.enhancements
                    ?.animationType ?: return@run

            when (animationType) {
                AnimationType.GROWTH_ON_PLAY -> {
                    // Example: positions 200, 900, 1000 and 1400 animate once, at 1000. Seeking
                    // back to 300 clears the flag, so the next pass over 1000 animates again.
                    if (positionMs >= 1000 && !hasCtaGrowthAnimated) {
                        hasCtaGrowthAnimated = true
                        blazeStoryCta.animateGrowth()

                        // The up arrow grows too, but only under the same canTriggerHaptics rule
                        // that decides in bindCta whether it is shown.
                        if (canTriggerHaptics(currentPlayable)) {
                            blazeStoryCtaUpIcon.animateGrowthAndTranslation()
                        }
                    } else if (positionMs < 1000) {
                        hasCtaGrowthAnimated = false
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Empties the banner container, then adds a banner view when the info converts to request data
     * and the banner handler returns a view. bind shows the container only if it holds a child, so
     * a skipped or failed banner leaves it hidden.
     */
    fun bindBannerAd(
        info: BlazeBannerAdInfo?,
        extraInfo: BlazeContentExtraInfo?,
    ) {
        binding.adBannerViewContainer.removeAllViews()
        val requestData = info?.asRequestData(extraInfo) ?: return
        val bannerView =
            BlazeSDK.googleBannerAdHandler?.createAndLoadAdBannerView(
                binding.rootLayout.context,
                requestData,
            ) { eventType, adUnitId ->
                onBannerAdEvent(eventType, adUnitId)
            }
        if (bannerView != null) {
            binding.adBannerViewContainer.addView(bannerView)
        }
    }

    /**
     * Turns a banner event into an ad analytics event tied to the first story found among the
     * current playlist's story page items. When there is none, the related content fields are
     * null.
     */
    private fun onBannerAdEvent(eventType: BlazeGAMBannerHandlerEventType, adUnitId: String) {
        val viewModel = (listener as StoriesPlayerFragment).viewModel
        // The first story of the current playlist
        val relatedStory =
            viewModel.getCurrentPlaylist()?.playables?.firstNotNullOfOrNull {
                (it.item as? PlayerItem.StoryPageItem)?.story
            }
        val analyticsProps =
            AnalyticsPropsAd(
                sessionId = viewModel.playerId,
                relatedContentId = relatedStory?.id,
                relatedContentTitle = relatedStory?.title,
                relatedContentType = ContentType.STORY,
                adType = relatedStory?.adInfo?.type?.name,
                adUnitId = adUnitId,
            )
        AnalyticsManager.postEvent(
            eventType.toAnalyticEventActionName(),
            EventCategoryType.AD,
            viewModel.createReferringProps(),
            analyticsPropsAd = analyticsProps,
        )
    }

    /**
     * Turns off system haptic feedback on close, mute and CTA, and consumes their long clicks by
     * returning true. A long press on them therefore gives no feedback and is not followed by a
     * click.
     */
    private fun setupButtonHaptics() {
        binding.blazeStoryClose.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener {
                it.consumeLongPressClose()
            }
        }
        binding.blazeStoryMute.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener {
                it.consumeLongPressCta()
            }
        }
        binding.blazeStoryCta.apply {
            isHapticFeedbackEnabled = false
            setOnLongClickListener {
                it.consumeLongPressCta()
            }
        }
    }

    /**
     * Both return true so the long click counts as consumed.
     */
    private fun View.consumeLongPressCta() = true
    private fun View.consumeLongPressClose() = true

    /**
     * Long-press path from the CTA gesture listener. It is skipped for a playable that is no
     * longer current or when canTriggerHaptics is false.
     */
    private fun onCtaLongPressStart(
        playable: Playable,
        ctaButton: BlazeTextWithIconButton,
    ) {
        runIfCurrentPlayable(playable) {
            if (canTriggerHaptics(playable)) {
                ctaButton.context.triggerHapticFeedback()
                (listener as StoriesPlayerFragment).onCtaLongPress(playable)
            }
        }
    }

    /**
     * Screen-reader path: the click goes straight to the CTA when this page is still current.
     */
    private fun onCtaAccessibleClick(
        playable: Playable,
        ctaButton: BlazeTextWithIconButton,
    ) {
        runIfCurrentPlayable(playable) {
            onCtaClicked(ctaButton, playable)
        }
    }

    /**
     * Animates the button, then lets the fragment handle the CTA for this playable.
     */
    private fun onCtaClicked(
        ctaButton: BlazeTextWithIconButton,
        playable: Playable,
    ) {
        // Handle CTA button click (call to action)
        ctaButton.animateAndVibrate()
        (listener as StoriesPlayerFragment).onCtaClicked(playable)
    }

    /**
     * Tap path from the CTA gesture listener, with the same current-page check as the accessible
     * click.
     */
    private fun onCtaTouch(
        playable: Playable,
        ctaButton: BlazeTextWithIconButton,
        event: MotionEvent,
    ) {
        runIfCurrentPlayable(playable) {
            // Handle CTA button click (call to action)
            onCtaClicked(ctaButton, playable)
        }
    }

    /**
     * Runs the action only when the playable's id matches currentPlayable's id. Story pages are
     * compared by their page id and ads by the playable id. Any other item type compares null,
     * which matches only when there is no current playable.
     */
    private fun runIfCurrentPlayable(
        playable: Playable,
        action: () -> Unit,
    ) {
        val id =
            when (val item = playable.item) {
                is PlayerItem.StoryPageItem -> item.page.id
                is PlayerItem.AdItem -> playable.id
                else -> null
            }
        if (id == currentPlayable?.id) {
            action()
        }
    }
}
