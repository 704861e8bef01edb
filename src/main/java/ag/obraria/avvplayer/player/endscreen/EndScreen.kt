/*
 * Configuration for the end screen: whether it is on, whether a countdown runs and for how many
 * seconds, a template number and the related videos. Instances come only from the nested Builder
 * because the constructor is private. All fields stay mutable afterwards.
 */
package ag.obraria.avvplayer.player.endscreen

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

class EndScreen private constructor(
    var enabled: Boolean,
    var countdown: Boolean,
    var countdownSeconds: Int,
    var template: Int,
    var relatedVideos: List<AVVRelatedVideo>
) : Config<EndScreen> {

    /**
     * Defaults are disabled, countdown on for 10 seconds, template 1 and no related videos.
     */
    class Builder {
        private var enabled: Boolean = false
        private var countdown: Boolean = true
        private var countdownSeconds: Int = 10
        private var template: Int = 1
        private var relatedVideos = mutableListOf<AVVRelatedVideo>()

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setCountdown(countdown: Boolean): Builder {
            this.countdown = countdown
            return this
        }

        fun setCountdownSeconds(countdownSeconds: Int): Builder {
            this.countdownSeconds = countdownSeconds
            return this
        }

        fun setTemplate(template: Int): Builder {
            this.template = template
            return this
        }

        fun addRelatedVideo(relatedVideo: AVVRelatedVideo): Builder {
            relatedVideos.add(relatedVideo)
            return this
        }

        /**
         * The builder's list itself is passed, so later addRelatedVideo calls on the same builder
         * also change the built EndScreen.
         */
        fun build(): EndScreen {
            return EndScreen(enabled, countdown, countdownSeconds, template, relatedVideos)
        }
    }
}
