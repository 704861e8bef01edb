/*
 * Describes a stream for the player: title, optional date, images, stream and distribution types,
 * a status and an optional status-request definition. It is made through StreamMetaDataBuilder,
 * which requires the stream type, defaults the distribution type to it and derives the status at
 * build time from its live and delivered flags.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.task.http.HttpRequestDefinition

public class StreamMetaData private constructor(
    public var title: String,
    public var date: AvvDate?,
    public var image: String,
    public var backgroundImage: String,
    public val streamType: StreamType,
    public val distributionType: StreamType,
    public var status: StreamStatus,
    public var streamStatusRequest: HttpRequestDefinition?,
) : Config<StreamMetaData> {
    public class StreamMetaDataBuilder(public val streamType: StreamType) {
        private var date: AvvDate? = null
        private var isDelivered = false
        private var streamStatusRequest: HttpRequestDefinition? = null
        private var title = ""
        private var image = ""
        private var backgroundImage = ""
        /**
         * With no flag setters called, build derives the status from live true and delivered
         * false.
         */
        private var isLive = true
        /**
         * Taken from the constructor argument, so distributionType equals streamType unless
         * setDistributionType is called.
         */
        private var distributionType = streamType

        public fun build(): StreamMetaData {
            // Status is fixed at build, and changing the flags afterwards affects only later
            // builds.
            val streamStatus = StreamStatus.fromLiveFlags(isLive, isDelivered)

            return StreamMetaData(
                title,
                date,
                image,
                backgroundImage,
                streamType,
                distributionType,
                streamStatus,
                streamStatusRequest,
            )
        }

        /**
         * Uses the default AvvDate pattern, and a string that does not match is kept raw with a
         * null dateTime.
         */
        public fun setDate(date: String): StreamMetaDataBuilder {
            this.date = AvvDate(date)
            return this
        }

        public fun setDateWithPattern(date: String, pattern: String): StreamMetaDataBuilder {
            this.date = AvvDate(date, pattern)
            return this
        }

        public fun setDistributionType(distributionType: StreamType): StreamMetaDataBuilder {
            this.distributionType = distributionType
            return this
        }

        public fun setImage(image: String): StreamMetaDataBuilder {
            this.image = image
            return this
        }

        public fun setDelivered(isDelivered: Boolean): StreamMetaDataBuilder {
            this.isDelivered = isDelivered
            return this
        }

        public fun setLive(isLive: Boolean): StreamMetaDataBuilder {
            this.isLive = isLive
            return this
        }

        /**
         * Only a URL is taken, and the definition is built from it through
         * HttpRequestDefinition(url).
         */
        public fun setStreamStatusRequest(url: String): StreamMetaDataBuilder {
            streamStatusRequest = HttpRequestDefinition(url)
            return this
        }

        public fun setTitle(title: String): StreamMetaDataBuilder {
            this.title = title
            return this
        }

        /**
         * Sets backgroundImage, which is separate from the image set by setImage.
         */
        public fun setBackgroundImage(image: String): StreamMetaDataBuilder {
            backgroundImage = image
            return this
        }
    }
}
