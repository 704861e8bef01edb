package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.FeatureConfig
import ag.obraria.avvplayer.player.feature.FeatureType

/**
 * Stores the configuration of DVR feature.
 *
 */
class DvrConfig private constructor(
    /**
     * Property to enable DVR.
     */
    private var allowDvr: Boolean,
    /**
     * Seconds from live to allow to DVR.
     */
    private var dvrSeconds: Int

) : FeatureConfig<DvrConfig> {

    /**
     * Returns the type of the feature described by this config.
     *
     * @return the feature type
     */
    override fun getFeature(): FeatureType = FeatureType.DVR

    /**
     * Whether the DVR is enabled at all, so that a user can
     * perform a seek backward in time.
     *
     * @return whether the DVR is enabled.
     */
    fun isAllowDvr(): Boolean {
        return allowDvr
    }

    /**
     * The amount of seconds till the DVR goes back.
     *
     * @return the value in seconds.
     */
    fun getDvrSeconds() = dvrSeconds

    /**
     * Whether the DVR is enabled at all, so that a user can
     * perform a seek backward in time.
     */
    fun setAllowDvrEnabled(isAllowDvr: Boolean) {
        // This writes the same field as setAccessGranted, so either call has the same effect.
        this.allowDvr = isAllowDvr
    }

    /**
     * Whether the DVR is enabled at all, so that a user can
     * perform a seek backward in time.
     */
    override fun setAccessGranted(allowDvr: Boolean) {
        // This is the FeatureConfig override. It behaves exactly like setAllowDvrEnabled.
        this.allowDvr = allowDvr
    }

    /**
     * The amount of seconds till the DVR goes back.
     */
    fun setDvrSeconds(dvrSeconds: Int) {
        // There is no range check, so any Int, negative ones included, is stored as given.
        this.dvrSeconds = dvrSeconds
    }

    /**
     * The builder of [DvrConfig].
     *
     */
    class DvrBuilder {
        /**
         * DVR is allowed unless the builder or the parser turns it off.
         */
        private var allowDvr = true
        /**
         * This holds DEFAULT_DVR_SECONDS (-1) unless setDvrSeconds is called.
         */
        private var dvrSeconds = DEFAULT_DVR_SECONDS

        /**
         * Whether the DVR is enabled at all, so that a user can
         * perform a seek backward in time.
         * Set to `true` to allow DVR.
         * Set to `false` to disallow DVR.
         */
        fun setAllowDvr(allowDvr: Boolean): DvrBuilder {
            this.allowDvr = allowDvr
            return this
        }

        /**
         * DVR seconds limit the user can seek backwards in time.
         * Default -1.
         */
        fun setDvrSeconds(dvrSeconds: Int): DvrBuilder {
            this.dvrSeconds = dvrSeconds
            return this
        }

        /**
         * Builds the [DvrConfig] from [DvrConfig.DvrBuilder].
         */
        fun build() = DvrConfig(allowDvr, dvrSeconds)
    }

    companion object {
        /**
         * Default value for the DVR seconds.
         */
        const val DEFAULT_DVR_SECONDS = -1
    }
}
