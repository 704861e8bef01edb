/*
 * Runs the pre-playback sequence on a player layer view. startPreview shows the preview through
 * PreviewFlow, and when that flow removes its preview, a ResumeController shows the resume prompt.
 * The chosen PlayPosition goes to the subclass's applyPlaybackOptions, and then the resume
 * controller reference is cleared. Both flows put their views into playerView under their own
 * OverlayType layer.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.preview.PreviewFlow
import ag.obraria.avvplayer.player.resume.ResumeController
import ag.obraria.avvplayer.player.ui.OverlayType
import ag.obraria.avvplayer.player.ui.PlayerLayerView
import ag.obraria.avvplayer.player.ui.UiComponents

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class BasePlayer (
    val context: Context,
    val config: AvvConfig,
    val overlays: UiComponents,
    val playerView: PlayerLayerView,
) {
    var previewFlow: PreviewFlow? = null
    var resumeStreamPositionFlow: ResumeController? = null

    /**
     * Called only from the preview host's removePreview, so the resume prompt appears after the
     * preview ends.
     */
    private fun createResumeView() {
        resumeStreamPositionFlow = ResumeController(
            context, config, resumeProvider = overlays.resume,
            host = object : ResumeController.ResumeHost {
                override val container: ViewGroup get() = playerView

                override fun setPosition(playPosition: PlayPosition) {
                    applyPlaybackOptions(playPosition)
                    // Cleared after applying, so applyPlaybackOptions still runs while the
                    // controller is referenced.
                    resumeStreamPositionFlow = null
                }

                override fun addView(view: View) {
                    playerView.setLayerView(OverlayType.RESUME, view)
                }

                override fun dismiss() {
                    playerView.addTrack(OverlayType.RESUME)
                }
            }).also {
            it.showResume()
        }
    }

    /**
     * Does nothing when previewFlow is null, for example before startPreview or after the preview
     * ended.
     */
    fun pausePreview() {
        previewFlow?.clearSubscriptions()
    }

    fun resumePreview() {
        previewFlow?.resume()
    }

    fun startPreview() {
        previewFlow = PreviewFlow(config, previewHandler = overlays.preview, object : PreviewFlow.PreviewHost {
            override val container: ViewGroup get() = playerView

            override fun hidePreview() {
                playerView.addTrack(OverlayType.PREVIEW)
            }

            // Once the preview ends, the resume prompt is shown next
            override fun removePreview() {
                createResumeView()
                // Set to null after createResumeView, so later pausePreview and resumePreview
                // calls no longer reach the ended preview.
                previewFlow = null
            }

            override fun addPreview(view: View) {
                playerView.setLayerView(OverlayType.PREVIEW, view)
            }

        }).also { it.start() }
    }

    abstract fun applyPlaybackOptions(playPosition: PlayPosition)

}
