package ag.obraria.avvplayer.player.endscreen

import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

/**
 * Actions of the end screen. A click on a related video plays it as the next video.
 */
interface EndScreenCallback {
    fun onNextVideo(relatedVideo: AVVRelatedVideo)

    fun onCountdownCancel()

    fun onReplay()

    fun onRelatedVideoClick(relatedVideo: AVVRelatedVideo) {
        onNextVideo(relatedVideo)
    }
}
