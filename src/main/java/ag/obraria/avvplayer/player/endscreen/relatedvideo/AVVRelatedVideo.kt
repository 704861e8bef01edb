package ag.obraria.avvplayer.player.endscreen.relatedvideo

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.player.metadata.AvvDate

/**
 * Classes which represent configuration of related videos within avv player end screen.
 */

class AVVRelatedVideo private constructor(var id: Int, var title: String, var startDate: AvvDate?, var image : String, var configLink : String?) :
    Config<AVVRelatedVideo> {

    /**
     * Builder class for creation of [AVVRelatedVideo] class objects.
     */
    class Builder {
        /**
         * Defaults when a setter is never called: id 0, empty title and image, no start date and
         * no config link.
         */
        private var id = 0
        private var title = ""
        private var startDate: AvvDate? = null
        private var configLink : String? = null
        private var image = ""

        /**
         * Method used to build object by this builder instance.
         *
         * @return Returns instance of built [AVVRelatedVideo].
         */
        fun build(): AVVRelatedVideo {
            // configLink stays null unless setLink was called; RelatedVideoParser never calls it,
            // so parsed videos carry no link.
            return AVVRelatedVideo(id, title, startDate,image,configLink)
        }

        /**
         * Link to config which will be used to create this related video for avv player.
         *
         * @param link Reference to url.
         * @return Returns [Builder] instance.
         */
        fun setLink(link: String): Builder {
            this.configLink = link
            return this
        }

        /**
         * id of related video.
         *
         * @param id Related video id.
         * @return Returns [Builder] instance.
         */
        fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        /**
         * thumbnail of related video.
         *
         * @param image Related video thumbnail represented as URL.
         * @return Returns [Builder] instance.
         */
        fun setImage(image: String): Builder {
            this.image = image
            return this
        }

        /**
         * Timestamp of related video (date is in format: "yyyy-MM-dd HH:mm:ss").
         *
         * @param date dateString in format: "yyyy-MM-dd HH:mm:ss"
         * @return Returns [Builder] instance.
         */
        fun setDate(date: String): Builder {
            // Always uses the fixed pattern "yyyy-MM-dd HH:mm:ss"; strings in any other layout
            // need setDateWithPattern.
            this.startDate = AvvDate(date, "yyyy-MM-dd HH:mm:ss")
            return this
        }

        /**
         * Timestamp generation.
         *
         * @param date dateString representation of date.
         * @param pattern   Pattern of passed [date] parameter.
         * @return Returns [Builder] instance.
         */
        fun setDateWithPattern(date: String, pattern: String): Builder {
            // Both date setters write the same field, so the last call wins.
            this.startDate = AvvDate(date, pattern)
            return this
        }

        /**
         * Title of related video.
         *
         * @param title Stores title of related video.
         * @return Returns [Builder] instance.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

    }
}
