/*
 * Drives the time bar's scrub gesture. On start it shows text controls and freezes the updates of
 * text, scrubber and updatable-button controls, then notifies observers. During the drag, each
 * position goes to the progress tracker. On stop it re-enables those updates and, unless the scrub
 * was cancelled, seeks and notifies observers. Each onScrubStart needs a matching onScrubStop, or
 * those controls stay frozen.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.controls.PlaybackControlListener
import ag.obraria.avvplayer.player.controls.progress.MediaProgressTracker
import ag.obraria.avvplayer.player.controls.ui.BaseViewControl
import ag.obraria.avvplayer.player.controls.ui.ScrubberBaseControl
import ag.obraria.avvplayer.player.controls.ui.TextDisplayControl
import ag.obraria.avvplayer.player.controls.ui.UpdatableButtonBase
import ag.obraria.avvplayer.player.mediasession.PlaybackController
import android.view.View

class ScrubberInteractionListenerImpl(
    val mediaControllable: PlaybackController,
    val playerControlObservers: Collection<PlaybackControlListener>,
    val progressPresentation: MediaProgressTracker,
    val bindings: List<BaseViewControl<*, *>>
): ScrubListener {

    override fun onScrubStop(v: View, position: Long, cancelled: Boolean) {
        // Resume updates of the position related controls.
        for (control in bindings.filter { it is TextDisplayControl || it is ScrubberBaseControl || it is UpdatableButtonBase } ) {
            // Updates are re-enabled even when the scrub was cancelled, so the controls follow the
            // real playback position again.
            if (control is TextDisplayControl) {
                control.allowUpdates = true
            } else
                if (control is ScrubberBaseControl) {
                    control.allowUpdates = true
                } else
                    if (control is UpdatableButtonBase) {
                        control.allowUpdates = true
                    }
        }

        // A cancelled scrub neither seeks nor notifies observers, so playback stays where it was.
        if (cancelled.not()) {
            mediaControllable.seekTo(position)
            playerControlObservers.forEach { it.onTimeBarScrubStop(position) }
        }
    }

    override fun onScrubProgress(v: View, position: Long) {
        // No seek happens during the drag; the controller is asked to seek only in onScrubStop.
        progressPresentation.updateSeekPosition(position)
    }

    override fun onScrubStart(v: View, position: Long) {

        // Suspend updates of the position related controls while scrubbing.
        for (control in bindings.filter { it is TextDisplayControl || it is ScrubberBaseControl || it is UpdatableButtonBase } ) {
            if (control is TextDisplayControl) {
                // Text controls are made visible as well as frozen; the other control types are
                // only frozen.
                control.show()
                control.allowUpdates = false
            } else
                if (control is ScrubberBaseControl) {
                    control.allowUpdates = false
                } else
                    if (control is UpdatableButtonBase) {
                        control.allowUpdates = false
                    }
        }

        playerControlObservers.forEach {
            it.onTimeBarScrubStart(position)
        }
    }
}
