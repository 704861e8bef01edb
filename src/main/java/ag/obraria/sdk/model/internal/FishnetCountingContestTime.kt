/*
 * Works out a sport-specific match clock from the latest feed snapshot plus the wall time that has
 * passed since it. updateFeedTime stores played and remaining seconds, the period start, the
 * running flag and the time of the update. Each counting getter takes the lock, calls resolveTime,
 * then reads the hour, minute, second, injury or millisecond field it has just rewritten.
 * resolveTime reuses its last result if called again within 500 ms, and zeroes the clock once the
 * feed has been silent for more than two hours.
 */
package ag.obraria.sdk.model.internal

import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.locks.SynchronizedObject
import kotlinx.atomicfu.locks.synchronized
import korlibs.time.hours
import korlibs.time.minutes
import korlibs.time.seconds
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

import obraria.mdp.utils.AccurateTimeProvider
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.ContestStatus
import ag.obraria.sdk.model.core.ContestStatusType
import ag.obraria.sdk.model.core.CountingContestTime

class FishnetCountingContestTime(
    private val timeProvider: AccurateTimeProvider,
    private val sport: SportType,
) : CountingContestTime {
    /**
     * Holds the regular and extra period lengths in minutes, plus a map from status type to the
     * periods already completed; only the soccer branch of resolveTime reads it.
     */
    data class MatchTimeInfo(
        val periodLengthMins: Int,
        val extraLengthMins: Int,
        val periods: Map<ContestStatusType, PeriodTimeInfo>?,
    )

    /**
     * Holds the number of regular and extra halves finished before a status, and whether the clock
     * runs during that status.
     */
    data class PeriodTimeInfo(
        val previousPeriods: Int,
        val previousExtras: Int,
        val isTimeRunning: Boolean,
    )

    /**
     * 2 hours is 7,200,000 ms; past this gap since the last feed update, resolveTime reports a
     * zero clock and marks time as stopped.
     */
    private val maxMillisWithoutUpdate: Long = 2.hours.milliseconds.toLong()
    /**
     * Throttle window in milliseconds; calls closer together than this keep the previously
     * computed fields.
     */
    private val minMillisToUpdate = 500
    /**
     * Makes resolveTime and the following field read one step, so a getter never returns a
     * half-rewritten clock.
     */
    private val lock = SynchronizedObject()

    val contestStatus: AtomicRef<ContestStatus?> = atomic(null)
    val contestPeriod: AtomicRef<Int?> = atomic(null)

    /**
     * -1 means the feed has not supplied this value; every use checks for -1 before relying on it.
     */
    private val secondsPlayed: AtomicInt = atomic(-1)
    private val secondsRemaining: AtomicInt = atomic(-1)
    private val periodStartTime: AtomicLong = atomic(0L)
    /**
     * Starts at construction time, so the two-hour silence cutoff counts from creation until the
     * first feed update.
     */
    internal val lastFeedUpdate: AtomicLong = atomic(timeProvider.getAccurateTime().unixMillisLong)
    /**
     * Starting at 0 makes the first resolveTime call always compute, because the gap to now is far
     * beyond 500 ms.
     */
    private val lastCalculation: AtomicLong = atomic(0L)

    private val seconds: AtomicInt = atomic(0)
    private val minutes: AtomicInt = atomic(0)
    private val hours: AtomicInt = atomic(0)
    private val millis: AtomicLong = atomic(0L)
    internal val injurySeconds: AtomicInt = atomic(0)
    internal val isTimeRunning: AtomicBoolean = atomic(false)
    /**
     * Lazy because createTimeInfo throws for sports other than soccer, handball and ice hockey,
     * and only the soccer branch reads it.
     */
    internal val timeInfo: MatchTimeInfo by lazy { createTimeInfo() }

    override val countingString: String
        get() {
            synchronized(lock) {
            resolveTime()
            // Until a start time is set, the placeholder is shown whatever the computed fields
            // hold.
            if (startedTimeInt.value == 0L) return "--:--"
            when (sport) {
                SportType.TENNIS, SportType.VOLLEYBALL ->
                    return "${padTime(hours.value)}:${padTime(minutes.value)}"
                SportType.SOCCER -> {
                    // Regulation time is frozen at the period cap, with overflow shown apart; for
                    // example, 130 injury seconds gives "45:00 (+02:10)".
                    return if (injurySeconds.value > 0) {
                        val injuryMins = injurySeconds.value / 60
                        val injurySecs = injurySeconds.value % 60
                        "${
                            padTime(minutes.value)
                        }:${
                            padTime(seconds.value)
                        } (+${
                            padTime(injuryMins)
                        }:${
                            padTime(injurySecs)
                        })"
                    } else {
                        "${padTime(minutes.value)}:${padTime(seconds.value)}"
                    }
                }
                SportType.FORMULA_ONE ->
                    return "${padTime(hours.value)}:${padTime(minutes.value)}:${padTime(seconds.value)}"
                else ->
                    return "${padTime(minutes.value)}:${padTime(seconds.value)}"
            }
            }
        }

    override val countingHours: Int
        get() {
            return synchronized(lock) { resolveTime(); hours.value }
        }
    override val countingMinutes: Int
        get() {
            return synchronized(lock) { resolveTime(); minutes.value }
        }
    override val countingSeconds: Int
        get() {
            return synchronized(lock) { resolveTime(); seconds.value }
        }
    override val countingInjurySeconds: Int
        get() {
            return synchronized(lock) { resolveTime(); injurySeconds.value }
        }
    override val milliseconds: Long
        get() {
            return synchronized(lock) { resolveTime(); millis.value }
        }

    /**
     * Pads only up to two characters, so 105 stays "105" and 7 becomes "07".
     */
    private fun padTime(counter: Int) = counter.toString().padStart(2, '0')

    val startedTimeInt: AtomicLong = atomic(0L)
    /**
     * A stored 0 means not started and is exposed as null.
     */
    override val startedTime: Long?
        get() = startedTimeInt.value.takeIf { it != 0L }
    val endedTimeInt: AtomicLong = atomic(0L)
    override val endedTime: Long?
        get() = endedTimeInt.value.takeIf { it != 0L }
    override val isRunning: Boolean
        get() = isTimeRunning.value

    private fun resolveTime() {
        val accurateTime = timeProvider.getAccurateTime().unixMillisLong
        // abs also treats a clock that has moved slightly backward as being inside the throttle
        // window.
        if (abs(accurateTime - lastCalculation.value) < minMillisToUpdate) return
        // Every output is cleared first, so a branch that sets only some fields leaves the others
        // at 0.
        millis.value = 0
        seconds.value = 0
        minutes.value = 0
        hours.value = 0
        injurySeconds.value = 0
        val sinceFeedUpdate = accurateTime - lastFeedUpdate.value
        // lastCalculation is not updated on this early return, so the next call checks the silence
        // again.
        if (sinceFeedUpdate > maxMillisWithoutUpdate) {
            // Too long since last feed update. Stopping time over.
            isTimeRunning.value = false
            return
        }
        var elapsedSeconds = 0
        // Seconds since the period start; soccer uses it as the period time only when the feed
        // gave no played seconds.
        var timeDiff = ((accurateTime - periodStartTime.value) / 1000).toInt()
        // Age of the feed snapshot in seconds, added to feed values to keep the clock moving
        // between updates.
        val feedTimeDiff = (sinceFeedUpdate / 1000).toInt()
        when (sport) {
            SportType.SOCCER -> {
                // A missing status or type finds no entry, so the soccer clock stays at zero.
                val passedPeriod = timeInfo.periods?.get(contestStatus.value?.type)
                if (passedPeriod != null) {
                    val passedMatches = passedPeriod.previousPeriods
                    val passedExtras = passedPeriod.previousExtras
                    val isTimeRunning = passedPeriod.isTimeRunning
                    // Minutes of completed periods: SECOND_HALF (1, 0) gives 45, and SECOND_EXTRA
                    // (2, 1) gives 90 + 15 = 105.
                    val unscheduledMins = (timeInfo.periodLengthMins * passedMatches) +
                        (timeInfo.extraLengthMins * passedExtras)
                    secondsPlayed.value
                        .takeIf { it != -1 }
                        ?.let {
                            // Feed seconds count the whole match; for example, 3000 in SECOND_HALF
                            // with a 30 s old feed gives 3000 - 2700 + 30 = 330 seconds into the
                            // half.
                            timeDiff = (it - (unscheduledMins * 60)) + feedTimeDiff
                        }
                    // Local atomics serve only as mutable holders for the capping step below.
                    val minsPlayed = atomic(timeDiff / 60)
                    val secsPlayed = atomic(timeDiff % 60)
                    val injurySecs = atomic(0)
                    if (isTimeRunning) {
                        when {
                            // Regular halves cap at periodLengthMins and extra halves at
                            // extraLengthMins; for example, 47 min 20 s in the first half becomes
                            // 45:00 with (47 - 45) * 60 + 20 = 140 injury seconds.
                            passedMatches < 2 && minsPlayed.value >= timeInfo.periodLengthMins ->
                                timeInfo.periodLengthMins
                            passedMatches >= 2 && minsPlayed.value >= timeInfo.extraLengthMins ->
                                timeInfo.extraLengthMins
                            else -> null
                        }?.let {
                            injurySecs.value = (minsPlayed.value - it) * 60 + secsPlayed.value
                            minsPlayed.value = it
                            secsPlayed.value = 0
                        }
                    } else {
                        // Paused statuses show only the completed periods, so HALFTIME reads
                        // 45:00.
                        minsPlayed.value = 0
                        secsPlayed.value = 0
                    }
                    minutes.value = minsPlayed.value + unscheduledMins
                    seconds.value = secsPlayed.value
                    injurySeconds.value = injurySecs.value
                    millis.value =
                        hours.value.hours.milliseconds.toLong() + minutes.value.minutes.milliseconds.toLong() +
                            seconds.value.seconds.milliseconds.toLong() +
                            injurySeconds.value.seconds.milliseconds.toLong()
                }
            }
            SportType.BASKETBALL -> {
                // Null unless the period and both feed values are present; otherwise it is the sum
                // of played and remaining seconds divided by contestPeriod.
                val quarters = contestPeriod.value?.takeIf {
                    secondsPlayed.value > -1 && secondsRemaining.value > -1
                }?.let {
                    (secondsPlayed.value + secondsRemaining.value) / it
                }
                // Status ids of 30 or more leave elapsedSeconds at 0; a missing status counts as
                // -1 and is computed.
                if ((contestStatus.value?.id ?: -1L) < 30L) {
                    secondsPlayed.value.takeIf { it != -1 }?.let {
                        elapsedSeconds = if (quarters != null) {
                            quarters - secondsRemaining.value
                        } else {
                            it
                        }
                        if (isTimeRunning.value && feedTimeDiff > 0) {
                            elapsedSeconds += feedTimeDiff
                        }
                        // Extrapolating with the feed age may not push the clock past quarters.
                        elapsedSeconds = min(elapsedSeconds, quarters ?: elapsedSeconds)
                    } ?: run {
                        // With no feed seconds, the clock falls back to wall time since the start
                        // time, if one is set.
                        elapsedSeconds = if (startedTimeInt.value != 0L) {
                            ((accurateTime - startedTimeInt.value) / 1000).toInt()
                        } else {
                            elapsedSeconds
                        }
                    }
                }
                // floor keeps seconds in 0..59 even for negative values; for example, -61 gives -2
                // minutes and 59 seconds.
                minutes.value = floor(elapsedSeconds / 60.0).toInt()
                seconds.value = elapsedSeconds - (minutes.value * 60)
                millis.value = elapsedSeconds.toDouble().seconds.milliseconds.toLong()
            }
            SportType.ICE_HOCKEY -> {
                // Ice hockey counts down: 600 remaining with a 10 s old running feed shows 9:50,
                // floored at 0, while millis tracks played time plus the feed age.
                secondsRemaining.value.takeIf { it != -1 }?.let {
                    var period = it
                    if (isTimeRunning.value && feedTimeDiff > 0) {
                        period = max(period - feedTimeDiff, 0)
                    }
                    minutes.value = floor(period / 60.0).toInt()
                    seconds.value = period - (minutes.value * 60)
                    (secondsPlayed.value.takeIf { it != -1 })?.let { playTime ->
                        millis.value =
                            (playTime + if (isTimeRunning.value) feedTimeDiff else 0).seconds.milliseconds
                                .toLong()
                    }
                }
            }
            SportType.HANDBALL -> {
                // The full period length, taken as played plus remaining; for example, 1790
                // played, 10 remaining and a 30 s old feed give 1820, capped to 1800, which is
                // 30:00.
                val quarters = (secondsPlayed.value + secondsRemaining.value).takeIf { it > 0 }
                secondsPlayed.value.takeIf { it != -1 }?.let {
                    var timePlayed = if (isTimeRunning.value && feedTimeDiff > 0) {
                        it + feedTimeDiff
                    } else {
                        it
                    }
                    timePlayed = min(timePlayed, quarters ?: timePlayed)
                    elapsedSeconds = timePlayed
                } ?: run {
                    if (startedTimeInt.value != 0L) {
                        elapsedSeconds = ((accurateTime - startedTimeInt.value) / 1000).toInt()
                    }
                }
                minutes.value = floor(elapsedSeconds / 60.0).toInt()
                seconds.value = elapsedSeconds - (minutes.value * 60)
                millis.value = elapsedSeconds.toDouble().seconds.milliseconds.toLong()
            }
            SportType.TENNIS, SportType.VOLLEYBALL -> {
                // Feed age is added here whether or not time is running.
                elapsedSeconds = secondsPlayed.value.takeIf { it != -1 }?.let {
                    it + feedTimeDiff
                } ?: run {
                    if (startedTimeInt.value != 0L) {
                        ((accurateTime - startedTimeInt.value) / 1000).toInt()
                    } else elapsedSeconds
                }
                // Only hours and minutes are set, matching the hours:minutes display; hours wrap
                // at 24.
                hours.value = (elapsedSeconds / 3600) % 24
                minutes.value = (elapsedSeconds / 60) % 60
                millis.value = elapsedSeconds * 1000L
            }
            else -> {
                // Other sports use wall time since the start time; millis is rebuilt from the
                // wrapped parts, so 25 elapsed hours count as 1.
                val elapsedMillis = if (startedTimeInt.value != 0L) accurateTime - startedTimeInt.value else 0L
                hours.value = ((elapsedMillis / (1_000 * 60 * 60)) % 24).toInt()
                minutes.value = ((elapsedMillis / (1_000 * 60)) % 60).toInt()
                seconds.value = ((elapsedMillis / 1000) % 60).toInt()
                millis.value = hours.value.hours.milliseconds.toLong() + minutes.value.minutes.milliseconds.toLong() +
                    seconds.value.seconds.milliseconds.toLong()
            }
        }
        // Reads the clock again, so the throttle window starts after the computation ends.
        lastCalculation.value = timeProvider.getAccurateTime().unixMillisLong
    }

    /**
     * The periods map is built only for soccer and handball, ice hockey gets none, and any other
     * sport throws.
     */
    private fun createTimeInfo(): MatchTimeInfo {
        val periodsInfoSupplier = lazy(::createPeriodsInfo)
        return when (sport) {
            SportType.SOCCER -> MatchTimeInfo(45, 15, periodsInfoSupplier.value)
            SportType.HANDBALL -> MatchTimeInfo(30, 5, periodsInfoSupplier.value)
            SportType.ICE_HOCKEY -> MatchTimeInfo(20, 17, null)
            else -> throw NotImplementedError("Unsupported sport: Time info not available for sport $sport (id -1)")
        }
    }

    /**
     * Each value counts the regular and extra halves finished before that status; penalties keep
     * the clock stopped.
     */
    private fun createPeriodsInfo() =
        mapOf(
            ContestStatusType.FIRST_HALF to PeriodTimeInfo(0, 0, true),
            ContestStatusType.HALFTIME to PeriodTimeInfo(1, 0, false),
            ContestStatusType.SECOND_HALF to PeriodTimeInfo(1, 0, true),
            ContestStatusType.AWAITING_EXTRA_TIME to PeriodTimeInfo(2, 0, false),
            ContestStatusType.FIRST_EXTRA to PeriodTimeInfo(2, 0, true),
            ContestStatusType.EXTRA_TIME_HALFTIME to PeriodTimeInfo(2, 1, false),
            ContestStatusType.SECOND_EXTRA to PeriodTimeInfo(2, 1, true),
            ContestStatusType.AWAITING_PENALTIES to PeriodTimeInfo(2, 2, false),
            ContestStatusType.PENALTIES to PeriodTimeInfo(2, 2, false),
        )

    /**
     * A null argument keeps the previous value, while the running flag and the feed timestamp are
     * always overwritten.
     */
    fun updateFeedTime(
        playedSeconds: Int?,
        remainingSeconds: Int?,
        periodStart: Long?,
        running: Boolean,
    ) {
        secondsPlayed.lazySet(playedSeconds ?: secondsPlayed.value)
        secondsRemaining.lazySet(remainingSeconds ?: secondsRemaining.value)
        periodStartTime.lazySet(periodStart ?: periodStartTime.value)
        isTimeRunning.lazySet(running)
        lastFeedUpdate.lazySet(timeProvider.getAccurateTime().unixMillisLong)
    }
}
