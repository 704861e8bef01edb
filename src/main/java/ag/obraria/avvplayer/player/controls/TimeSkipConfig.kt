package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.Config
import java.util.concurrent.TimeUnit

/**
 * Stores the configuration of the seek forward and backward feature.
 *
 */
class TimeSkipConfig private constructor(
    /**
     * Seek step size in seconds.
     */
    private var seekButtonSeconds: Int,
    /**
     * Whether showing the skip backward button.
     */
    private var enableSeekBehind: Boolean,
    /**
     * Whether showing the skip forward button.
     */
    private var enableSeekForward: Boolean,
    /**
     * Whether the progressbar is visible.
     */
    private var enableProgressbar: Boolean,
    /**
     * Whether the time labels are visible.
     */
    private var enableTimeLabels: Boolean,
    /**
     * Duration in ms to hide the control bar again.
     */
    private var controlBarHideDelayMs: Long

) : Config<TimeSkipConfig> {
    /**
     * Returns the hide delay for controls.
     */
    fun getControlBarHideDelayMs() = controlBarHideDelayMs

    /**
     * Whether to show the progressbar to switch the seekbar on and off
     */
    fun isEnableProgressbar() = enableProgressbar

    /**
     * Whether to show the seek behind button
     */
    fun isEnableSeekBehind() = enableSeekBehind

    /**
     * Whether to show the seek forward button
     */
    fun isEnableSeekForward() = enableSeekForward

    /**
     * Whether to show the time labels
     */
    fun isEnableTimeLabels() = enableTimeLabels

    /**
     * Returns the seek step when pressing the seek buttons
     */
    fun getSeekButtonSeconds() = seekButtonSeconds

    /**
     * Sets delay in ms for controls.
     */
    fun setControlBarHideDelayMs(controlBarHideDelayMs: Long) {
        // The value is stored as milliseconds with no conversion. The builder, by contrast,
        // converts from any TimeUnit.
        this.controlBarHideDelayMs = controlBarHideDelayMs
    }

    /**
     * Whether to show the progressbar to switch the seekbar on and off
     */
    fun setEnableProgressbar(enableProgressbar: Boolean) {
        this.enableProgressbar = enableProgressbar
    }

    /**
     * Whether to show the seek behind button
     */
    fun setEnableSeekBehind(enableSeekBehind: Boolean) {
        this.enableSeekBehind = enableSeekBehind
    }

    /**
     * Whether to show the seek forward button
     */
    fun setEnableSeekForward(enableSeekForward: Boolean) {
        this.enableSeekForward = enableSeekForward
    }

    /**
     * Whether to show the time labels
     */
    fun setEnableTimeLabels(enableTimeLabels: Boolean) {
        this.enableTimeLabels = enableTimeLabels
    }

    /**
     * Sets the seek step when pressing the seek buttons
     *
     */
    fun setSeekButtonSeconds(seekButtonSeconds: Int) {
        // There is no range check, so zero or negative steps are stored as given.
        this.seekButtonSeconds = seekButtonSeconds
    }

    /**
     * The builder for [TimeSkipConfig].
     *
     */
    class TimeSkipBuilder() {
        /**
         * By default the step is 10 seconds, every control element is shown and the bar hides
         * after 5000 ms.
         */
        private var seekButtonSeconds: Int = 10
        private var enableSeekBehind = true
        private var enableSeekForward = true
        private var enableProgressbar = true
        private var enableTimeLabels = true
        /**
         * This is always kept in milliseconds. setControlBarHideDelay converts through TimeUnit,
         * so 15 SECONDS becomes 15000. TimeUnit.convert clamps to Long.MAX_VALUE or Long.MIN_VALUE
         * instead of overflowing.
         */
        private var controlBarHideDelayMs = 5000L

        /**
         * Seek step size in seconds.
         * Default is 10 seconds.
         */
        fun setSeekButtonSeconds(seekButtonSeconds: Int): TimeSkipBuilder =
            apply { this.seekButtonSeconds = seekButtonSeconds }

        /**
         * Whether showing the skip seek backward button.
         * Default is true.
         */
        fun setEnableSeekBehind(enableSeekBehind: Boolean): TimeSkipBuilder =
            apply { this.enableSeekBehind = enableSeekBehind }

        /**
         * Whether showing the skip seek forward button.
         * Default is true.
         */
        fun setEnableSeekForward(enableSeekForward: Boolean): TimeSkipBuilder =
            apply { this.enableSeekForward = enableSeekForward }


        /**
         * Whether the progressbar is visible.
         * Default is true.
         */
        fun setEnableProgressbar(enableProgressbar: Boolean): TimeSkipBuilder =
            apply { this.enableProgressbar = enableProgressbar }

        /**
         * Visibility of time labels.
         * Default is true.
         */
        fun setEnableTimeLabels(enableTimeLabels: Boolean): TimeSkipBuilder =
            apply { this.enableTimeLabels = enableTimeLabels }

        /**
         * Delay in milliseconds for hiding the controls when no actions are performed.
         * Default is 5000 milliseconds.
         */
        fun setControlBarHideDelay(delay: Long, timeUnit: TimeUnit): TimeSkipBuilder =
            apply { this.controlBarHideDelayMs = TimeUnit.MILLISECONDS.convert(delay, timeUnit) }

        /**
         * Builds the [TimeSkipConfig] from [TimeSkipConfig.TimeSkipBuilder].
         */
        fun build(): TimeSkipConfig =
            TimeSkipConfig(
                seekButtonSeconds,
                enableSeekBehind,
                enableSeekForward,
                enableProgressbar,
                enableTimeLabels,
                controlBarHideDelayMs
            )
    }
}
