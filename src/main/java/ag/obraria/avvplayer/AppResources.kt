/*
 * Gathers the player's resource ids for layouts, views, drawables, strings, a style, a color,
 * dimensions and a boolean under nested objects grouped by resource type. View code reaches each
 * id through a readable name instead of the R name, and several names differ from their resources.
 * In a named object @JvmField makes each property a static field, so Java callers read values such
 * as AppResources.ViewIds.playButton directly, without a getter or INSTANCE. The values are plain
 * resource ids and still have to be resolved through Resources or an inflater.
 */
package ag.obraria.avvplayer

/**
 * The player's resources under the names its views use.
 */
object AppResources {
    /**
     * Each layout name maps to an avv_-prefixed layout file, and a few names such as
     * fullscreen_dialog and preview_default keep the resource's underscore form.
     */
    object LayoutIds {
        @JvmField val castMiniController = R.layout.avv_cast_mini_controller
        @JvmField val debugInfo = R.layout.avv_debug_info
        @JvmField val defaultControlOverlay = R.layout.avv_default_control_overlay
        @JvmField val trackSelectionItem = R.layout.avv_track_selection_item
        @JvmField val fullEndScreen = R.layout.avv_full_end_screen
        @JvmField val imageEndScreen = R.layout.avv_image_end_screen
        @JvmField val fullscreen_dialog = R.layout.avv_fullscreen_dialog
        @JvmField val loadingIndicator = R.layout.avv_loading_indicator
        @JvmField val preview_default = R.layout.avv_preview_default
    }

    /**
     * This group holds only the ad overlay layout, which is a layout id like those in LayoutIds.
     */
    object Layouts {
        @JvmField val adOverlay = R.layout.avv_ad_overlay
    }

    /**
     * View ids carry no prefix and each name matches its R.id name exactly; R.id names are shared
     * across the app, so an id of the same name in another layout resolves to the same value.
     */
    object ViewIds {
        @JvmField val adContainer = R.id.adContainer
        @JvmField val adPauseButton = R.id.adPauseButton
        @JvmField val adPlayButton = R.id.adPlayButton
        @JvmField val adSkipButton = R.id.adSkipButton
        @JvmField val adSkipCountdown = R.id.adSkipCountdown
        @JvmField val adSkipText = R.id.adSkipText
        @JvmField val castButton = R.id.castButton
        @JvmField val castIcon = R.id.castIcon
        @JvmField val centerSelectionLayout = R.id.centerSelectionLayout
        @JvmField val centerSelectionView = R.id.centerSelectionView
        @JvmField val contentview = R.id.contentview
        @JvmField val controlsContainer = R.id.controlsContainer
        @JvmField val controlsPanel = R.id.controlsPanel
        @JvmField val countdownContainer = R.id.countdownContainer
        @JvmField val countdownText = R.id.countdownText
        @JvmField val debugTextView = R.id.debugTextView
        @JvmField val durationText = R.id.durationText
        @JvmField val endScreenImage = R.id.endScreenImage
        @JvmField val fullscreen_root = R.id.fullscreen_root
        @JvmField val itemImage = R.id.itemImage
        @JvmField val itemTitle = R.id.itemTitle
        @JvmField val leftSelectionLayout = R.id.leftSelectionLayout
        @JvmField val leftSelectionView = R.id.leftSelectionView
        @JvmField val nextButton = R.id.nextButton
        @JvmField val nextVideoFrame = R.id.nextVideoFrame
        @JvmField val playButton = R.id.playButton
        @JvmField val playPauseButton = R.id.playPauseButton
        @JvmField val positionText = R.id.positionText
        @JvmField val prevButton = R.id.prevButton
        @JvmField val preview_image = R.id.preview_image
        @JvmField val preview_play_button = R.id.preview_play_button
        @JvmField val preview_status_text = R.id.preview_status_text
        @JvmField val preview_title = R.id.preview_title
        @JvmField val progressBar = R.id.progressBar
        @JvmField val replayImage = R.id.replayImage
        @JvmField val rightSelectionLayout = R.id.rightSelectionLayout
        @JvmField val rightSelectionView = R.id.rightSelectionView
        @JvmField val settingsButton = R.id.settingsButton
        @JvmField val settingsCloseButton = R.id.settingsCloseButton
        @JvmField val settingsPanel = R.id.settingsPanel
        @JvmField val stopButton = R.id.stopButton
        @JvmField val stopCountdownButton = R.id.stopCountdownButton
        @JvmField val subtitleText = R.id.subtitleText
        @JvmField val timeText = R.id.timeText
        @JvmField val timebar = R.id.timebar
        @JvmField val titleText = R.id.titleText
        @JvmField val watchAgainFrame = R.id.watchAgainFrame
    }

    /**
     * The names can differ from the files: castMiniControllerPause, for example, maps to
     * avv_cast_mini_pause.
     */
    object DrawableIds {
        @JvmField val castImagePlaceholder = R.drawable.avv_cast_image_placeholder
        @JvmField val castMiniControllerPause = R.drawable.avv_cast_mini_pause
        @JvmField val castMiniControllerPlay = R.drawable.avv_cast_mini_play
        @JvmField val castMiniControllerStop = R.drawable.avv_cast_mini_stop
        @JvmField val controlLiveIndicator = R.drawable.avv_control_live_indicator
        @JvmField val controlPause = R.drawable.avv_control_pause
        @JvmField val controlPlay = R.drawable.avv_control_play
        @JvmField val controlToggleActive = R.drawable.avv_control_toggle_active
        @JvmField val controlToggleDefault = R.drawable.avv_control_toggle_default
        @JvmField val placeholderImage = R.drawable.avv_placeholder_image
    }

    /**
     * These are string resource ids, so the text for LIVE and the preview labels comes from the
     * resource set for the current locale.
     */
    object StringIds {
        @JvmField val LIVE = R.string.avv_live
        /**
         * The date pattern is a string resource too, so its format can change with the locale like
         * the other texts.
         */
        @JvmField val preview_date_pattern = R.string.avv_preview_date_pattern
        @JvmField val preview_ended = R.string.avv_preview_ended
        @JvmField val preview_starting_soon = R.string.avv_preview_starting_soon
        @JvmField val preview_starts_at = R.string.avv_preview_starts_at
    }

    /**
     * This style id has no avv_ prefix, unlike most of the other resources here.
     */
    object StyleIds {
        @JvmField val FullscreenTheme = R.style.FullscreenTheme
    }

    object ColorIds {
        @JvmField val emgDarkColor = R.color.avv_emg_dark
    }

    /**
     * These are dimension resource ids, not sizes, and turning them into pixels for the current
     * density needs a Resources lookup.
     */
    object Dimens {
        @JvmField val castMiniControllerImageHeight = R.dimen.avv_cast_mini_controller_image_height
        @JvmField val castMiniControllerImageWidth = R.dimen.avv_cast_mini_controller_image_width
    }

    /**
     * A boolean resource id whose value is read at run time, so it can vary with resource
     * qualifiers such as screen size.
     */
    object Bool {
        @JvmField val LOCK_ORIENTATION = R.bool.avv_lock_orientation
    }
}
