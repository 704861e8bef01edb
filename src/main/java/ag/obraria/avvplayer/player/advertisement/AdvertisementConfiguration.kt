/*
 * Gathers ad playback settings and two ad schedules, one for ordinary and one for premium access,
 * into a feature configuration. The Builder starts from fixed defaults and lets callers add pre-,
 * mid- and post-rolls to either schedule. build hands the builder's own schedule objects to the
 * private constructor, which is the only way to create an instance. After construction the scalar
 * settings stay writable, while the active schedule is chosen only through the access callback.
 */
package ag.obraria.avvplayer.player.advertisement

import ag.obraria.avvplayer.config.FeatureConfig
import ag.obraria.avvplayer.player.feature.FeatureType

/**
 * Holds two ad schedules. `ads` points at one of them, and setAccessGranted switches between them. Both
 * schedules are kept, so switching back restores the earlier set.
 */
class AdvertisementConfiguration private constructor(
    var enabled: Boolean,
    var pauseEnabled: Boolean,
    var skipEnabled: Boolean,
    var skipTimer: Int,
    var client: String,
    var adTriggerUrl: String?,
    private val defaultAds: AdSchedule,
    private val premiumAds: AdSchedule,
) : FeatureConfig<AdvertisementConfiguration> {
    /**
     * Stays on the default schedule until setAccessGranted(true) is called. Only setAccessGranted can change
     * it.
     */
    var ads: AdSchedule = defaultAds
        private set

    /**
     * Identifies this configuration to the FeatureConfig machinery by the FEWER_ADS feature type.
     */
    override fun getFeature(): FeatureType =
        FeatureType.FEWER_ADS

    // Premium users get their own ad schedule, everyone else the default one.
    override fun setAccessGranted(premium: Boolean) {
        ads = if (premium) premiumAds else defaultAds
    }

    class Builder {
        /**
         * Defaults used when the matching setter is never called: ads, pause and skip off, skip
         * timer 0, client "ima" and no trigger URL.
         */
        private var adTriggerUrl: String? = null
        private var enabled: Boolean = false
        private var pauseEnabled: Boolean = false
        private var skipEnabled: Boolean = false
        private var skipTimer: Int = 0
        private var client: String = "ima"
        /**
         * Each builder owns exactly one default and one premium schedule, and these same instances
         * are passed on by build.
         */
        private var defaultAds: AdSchedule = AdSchedule()
        private var premiumAds: AdSchedule = AdSchedule()

        fun setAdTriggerUrl(adTriggerUrl: String?) = apply {
            this.adTriggerUrl = adTriggerUrl
        }

        /**
         * Goes to the default schedule's mid-roll list through addMidRollUrl, passing time and
         * loop through unchanged.
         */
        fun addDefaultAdWithOptions(id: String, url: String, time: Int, loop: Boolean) = apply {
            defaultAds.addMidRollUrl(id, url, time, loop)
        }

        fun addDefaultMidRoll(ad: Advertisement) = apply {
            defaultAds.addMidRoll(ad)
        }

        @Suppress("unused")
        fun addDefaultAdByUrl(id: String, url: String) = apply {
            defaultAds.addPostRollUrl(id, url)
        }

        fun addDefaultPostRoll(ad: Advertisement) = apply {
            defaultAds.addPostRoll(ad)
        }

        /**
         * Adds to the default schedule's pre-roll list.
         */
        fun addDefaultNamedAd(id: String, url: String) = apply {
            defaultAds.addPreRollUrl(id, url)
        }

        fun addDefaultPreRoll(ad: Advertisement) = apply {
            defaultAds.addPreRoll(ad)
        }

        /**
         * The premium methods mirror the default ones list for list: ...AdWithOptions adds
         * mid-rolls, ...AdByUrl adds post-rolls and ...NamedAd adds pre-rolls.
         */
        fun addPremiumAdWithOptions(id: String, url: String, time: Int, loop: Boolean) = apply {
            premiumAds.addMidRollUrl(id, url, time, loop)
        }

        fun addPremiumMidRoll(ad: Advertisement) = apply {
            premiumAds.addMidRoll(ad)
        }

        @Suppress("unused")
        fun addPremiumAdByUrl(id: String, url: String) = apply {
            premiumAds.addPostRollUrl(id, url)
        }

        fun addPremiumPostRoll(ad: Advertisement) = apply {
            premiumAds.addPostRoll(ad)
        }

        fun addPremiumNamedAd(id: String, url: String) = apply {
            premiumAds.addPreRollUrl(id, url)
        }

        fun addPremiumPreRoll(ad: Advertisement) = apply {
            premiumAds.addPreRoll(ad)
        }

        /**
         * Repeated calls build configurations over the same two schedule objects, so ads added to
         * the builder later also appear in earlier results.
         */
        fun build(): AdvertisementConfiguration = AdvertisementConfiguration(
            enabled,
            pauseEnabled,
            skipEnabled,
            skipTimer,
            client,
            adTriggerUrl,
            defaultAds,
            premiumAds,
        )

        fun setClient(client: String) = apply {
            this.client = client
        }

        fun setEnabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun setPauseEnabled(pauseEnabled: Boolean) = apply {
            this.pauseEnabled = pauseEnabled
        }

        fun setSkipEnabled(skipEnabled: Boolean) = apply {
            this.skipEnabled = skipEnabled
        }

        fun setSkipTimer(skipTimer: Int) = apply {
            this.skipTimer = skipTimer
        }
    }
}
