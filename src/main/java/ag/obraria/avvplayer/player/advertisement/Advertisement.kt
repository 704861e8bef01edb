package ag.obraria.avvplayer.player.advertisement

/**
 * The [Advertisement] contains all needed information of the Ad.
 *
 * @property id The id of the ad
 * @property time The time of the ad
 * @property isLoop True if the ad loops
 * @property url the url of the ad
 *
 */
class Advertisement private constructor(
    val id: String,
    val time: Int,
    val isLoop: Boolean,
    val url: String
)  {

    /**
     * id and url are required; loop defaults to false and time to 0 unless set.
     */
    class AdvertisementBuilder(val id: String, val url: String) {
        private var loop: Boolean = false
        private var time: Int = 0

        fun withLoop(loop: Boolean): AdvertisementBuilder {
            this.loop = loop
            return this
        }

        fun withTime(time: Int): AdvertisementBuilder {
            this.time = time
            return this
        }

        /**
         * Each call creates a new instance from the current values, so the builder can be reused.
         */
        fun build(): Advertisement {
            return Advertisement(id, time, loop, url)
        }
    }

}
