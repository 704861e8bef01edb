/*
 * Maps a PlayerPresentationMode, meaning its layout plus a Maximized or Minimized displayMode, to
 * a style, a flag or one of several caller blocks, and each block-taking function runs exactly one
 * block per call. The layout is checked first, then displayMode. PipLayout mostly ignores
 * displayMode: it has a single style, counts as maximized and runs the interactive or standalone
 * block. Only FullscreenLayout while Minimized gets limitedInteractionBlock, and
 * runInlinePreviewOrInteractiveBlock sends FullscreenLayout to the preview blocks but
 * CompactLayout to the interactive ones. runMaximizedOrMinimized reads displayMode for every
 * layout, PipLayout included, while isMaximized returns true for PipLayout without reading it.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle

/** @suppress */
public fun PlayerPresentationMode.getStyle(): BlazeVideosPlayerStyle = when(this) {
    is PlayerPresentationMode.FullscreenLayout -> when(val displayMode = displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> maximizedStyle
        is Minimized -> minimizedStyle
    }
    is PlayerPresentationMode.CompactLayout -> when(val displayMode = displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> maximizedStyle
        is Minimized -> minimizedStyle
    }
    is PlayerPresentationMode.PipLayout -> style
}

/** @suppress */
public fun <T> PlayerPresentationMode.runInteractiveBlock(
    interactiveBlock: () -> T,
    limitedInteractionBlock: () -> T,
): T = when(this) {
    is PlayerPresentationMode.FullscreenLayout -> when(displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> interactiveBlock()
        is Minimized -> limitedInteractionBlock()
    }
    is PlayerPresentationMode.CompactLayout -> interactiveBlock()
    is PlayerPresentationMode.PipLayout -> interactiveBlock()
}

/** @suppress */
public fun PlayerPresentationMode.runInlineBlock(
    inlineMinimizedBlock: () -> Unit,
    inlineMaximizedBlock: () -> Unit,
    standaloneFullscreenMaximizedBlock: () -> Unit,
) = when(this) {
    is PlayerPresentationMode.FullscreenLayout -> when(displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> inlineMaximizedBlock()
        is Minimized -> inlineMinimizedBlock()
    }
    is PlayerPresentationMode.CompactLayout -> when(displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> inlineMaximizedBlock()
        is Minimized -> inlineMinimizedBlock()
    }
    is PlayerPresentationMode.PipLayout -> standaloneFullscreenMaximizedBlock()
}

/** @suppress */
public fun PlayerPresentationMode.runInlinePreviewOrInteractiveBlock(
    inlinePreviewMinimizedBlock: () -> Unit,
    inlinePreviewMaximizedBlock: () -> Unit,
    inlineInteractiveMinimizedBlock: () -> Unit,
    inlineInteractiveMaximizedBlock: () -> Unit,
    standaloneFullscreenBlock: () -> Unit,
) = when(this) {
    is PlayerPresentationMode.FullscreenLayout -> when(displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> inlinePreviewMaximizedBlock()
        is Minimized -> inlinePreviewMinimizedBlock()
    }
    is PlayerPresentationMode.CompactLayout -> when(displayMode) {
        is PlayerPresentationMode.DisplayMode.Maximized -> inlineInteractiveMaximizedBlock()
        is Minimized -> inlineInteractiveMinimizedBlock()
    }
    is PlayerPresentationMode.PipLayout -> standaloneFullscreenBlock()
}

/** @suppress */
public fun PlayerPresentationMode.runMaximizedOrMinimized(
    maximizedBlock: () -> Unit,
    minimizedBlock: () -> Unit,
) = when(val displayMode = displayMode) {
    is PlayerPresentationMode.DisplayMode.Maximized -> maximizedBlock()
    is Minimized -> minimizedBlock()
}

/** @suppress */
public fun PlayerPresentationMode.isMaximized() =
    when(this) {
        is PlayerPresentationMode.FullscreenLayout -> displayMode is PlayerPresentationMode.DisplayMode.Maximized
        is PlayerPresentationMode.CompactLayout -> displayMode is PlayerPresentationMode.DisplayMode.Maximized
        is PlayerPresentationMode.PipLayout -> true
    }

/** @suppress */
public fun PlayerPresentationMode.isMaximizedByPlayer() =
    displayMode.let {
        // True only when displayMode is Maximized, its playbackSource equals FromPlayer, and the
        // layout is FullscreenLayout or CompactLayout; every other case falls to false. A
        // CompactLayout that is maximized with playbackSource FromStatic gives false, and the same
        // layout with FromPlayer gives true. A PipLayout gives false even though isMaximized
        // reports true for it. The is check smart-casts it to Maximized, which is what lets the
        // code read playbackSource.
        when {
            (it is PlayerPresentationMode.DisplayMode.Maximized && it.playbackSource == FromPlayer &&
                    (this is PlayerPresentationMode.FullscreenLayout
                            || this is PlayerPresentationMode.CompactLayout)) -> true

            else -> false
        }
    }

/** @suppress Runs [inlineBlock] for a player laid out in a page (full-screen or compact layout), else [nonInlineBlock]. */
internal fun <T> PlayerPresentationMode.inlineOrNonInline(
    inlineBlock: () -> T,
    nonInlineBlock: () -> T,
): T = when (this) {
    is PlayerPresentationMode.FullscreenLayout, is PlayerPresentationMode.CompactLayout -> inlineBlock()
    is PlayerPresentationMode.PipLayout -> nonInlineBlock()
}

/** @suppress The blocks of [runInlineBlock], by position: inline minimized, inline maximized, standalone. */
internal fun PlayerPresentationMode.byLayoutType(
    inlineMinimizedBlock: () -> Unit,
    inlineMaximizedBlock: () -> Unit,
    standaloneFullscreenMaximizedBlock: () -> Unit,
) = runInlineBlock(inlineMinimizedBlock, inlineMaximizedBlock, standaloneFullscreenMaximizedBlock)

/** @suppress The blocks of [runMaximizedOrMinimized], by position. */
internal fun PlayerPresentationMode.runByLayout(
    maximizedBlock: () -> Unit,
    minimizedBlock: () -> Unit,
) = runMaximizedOrMinimized(maximizedBlock, minimizedBlock)

/** @suppress Whether the layout moves between a minimized and a maximized viewing mode (it has a style for each). */
internal fun PlayerPresentationMode.hasViewingModeTransition(): Boolean =
    this is PlayerPresentationMode.FullscreenLayout || this is PlayerPresentationMode.CompactLayout
