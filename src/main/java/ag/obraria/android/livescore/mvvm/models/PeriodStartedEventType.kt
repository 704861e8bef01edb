/*
 * Enum of match periods with their period numbers, zero-based indexes, lengths and start offsets
 * in seconds.
 */
package ag.obraria.android.livescore.mvvm.models

@Suppress("MagicNumber")
enum class PeriodStartedEventType(val period: Int) {
    FirstPeriod(1),
    SecondPeriod(2),
    ExtraTime(32);

    fun index(): Int = when(this) {
        FirstPeriod -> 0
        SecondPeriod -> 1
        ExtraTime -> 2
    }

    fun periodLengthSeconds(): Int {
        return when(this) {
            FirstPeriod -> 30*60
            SecondPeriod -> 30*60
            ExtraTime -> 10*60
        }
    }

    fun startPeriodSeconds(): Int {
        return when(this) {
            FirstPeriod -> 0
            SecondPeriod -> 30*60
            // Extra time starts at 3600 s, after both 1800 s periods, and lasts 600 s.
            ExtraTime -> 60*60
        }
    }

    companion object {
        val mainTimeSeconds: Int
            get() { return FirstPeriod.periodLengthSeconds() + SecondPeriod.periodLengthSeconds() }

        /**
         * Any number other than 1 or 2, such as 32, 0 or a negative value, maps to ExtraTime.
         */
        fun getPeriodType(period: Int): PeriodStartedEventType = when (period) {
            1 -> FirstPeriod
            2 -> SecondPeriod
            else -> ExtraTime
        }
    }
}
