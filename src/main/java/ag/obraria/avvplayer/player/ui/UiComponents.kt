/*
 * Holds the player's overlay components as mutable fields that other code assigns after
 * construction. The class itself creates, validates and orders nothing.
 */
package ag.obraria.avvplayer.player.ui

import ag.obraria.avvplayer.player.advertisement.AdView
import ag.obraria.avvplayer.player.chromecast.CastView
import ag.obraria.avvplayer.player.controls.ControlsView
import ag.obraria.avvplayer.player.debug.DebugOverlay
import ag.obraria.avvplayer.player.endscreen.EndScreenOverlay
import ag.obraria.avvplayer.player.error.ErrorOverlay
import ag.obraria.avvplayer.player.feature.FeatureOverlayDelegate
import ag.obraria.avvplayer.player.loadingindicator.LoadingIndicatorOverlay
import ag.obraria.avvplayer.player.preview.PreviewController
import ag.obraria.avvplayer.player.resume.ResumeViewFactory
import ag.obraria.avvplayer.player.tracks.captions.CaptionViewProvider
import ag.obraria.avvplayer.player.watermark.WatermarkProvider

internal class UiComponents {
    /**
     * Each lateinit field must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var watermark: WatermarkProvider
    lateinit var remoteDeviceInfo: CastView
    lateinit var subtitles: CaptionViewProvider
    lateinit var controls: ControlsView
    lateinit var ads: AdView
    lateinit var loadingIndicator: LoadingIndicatorOverlay
    /**
     * Unlike the other fields, this one is nullable and starts null, so readers must handle its
     * absence, and it may be set back to null later.
     */
    var error: ErrorOverlay? = null
    lateinit var preview: PreviewController
    lateinit var resume: ResumeViewFactory
    lateinit var features: FeatureOverlayDelegate
    lateinit var endScreen: EndScreenOverlay
    lateinit var debug: DebugOverlay
}
