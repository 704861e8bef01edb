/*
 * Contest models one match: ids, sport, schedule, score, status, teams, live flag and prematch
 * odds. mergeWith overlays a newer partial snapshot onto the current one. valuesEqual compares
 * only the fields that change during play, and trackingKey keys the match by id and sport.
 * uniquePropertySum folds score, period scores and status into a single number.
 */
package ag.obraria.sdk.model.core

import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.NotificationSubscription
import ag.obraria.mdp.notifications.SubscriptionTag
import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.cache.TrackingExtensions.equalTo
import ag.obraria.sdk.model.SportType

import korlibs.time.DateTime
import korlibs.time.DateTimeTz

open class Contest internal constructor(
    override val id: Long,
    override val sportType: SportType,
    open val categoryId: Long,
    open val tournament: Tournament? = null,
    open val seasonId: Long? = null,
    open val stage: Stage? = null,
    open val startTime: Long? = null,
    open val coverage: Coverage? = null,
    open val score: Score? = null,
    open val periodScore: List<PeriodScore> = emptyList(),
    open val status: ContestStatus? = null,
    open val round: Round? = null,
    open val weekOfYear: Int? = null,
    open val time: CountingContestTime? = null,
    open val team1: Team? = null,
    open val team2: Team? = null,
    open val isLive: Boolean,
    open val nextMatchId: Long? = null
) : ObrariaModel(), Trackable, NotificationSubscribable {
    /**
     * It is mutable and outside the constructor, so mergeWith must copy it onto the new instance
     * separately.
     */
    open var prematchOdds: List<Odds>? = null

    fun getStartYear(): Int {
        // startTime is read as Unix milliseconds, and a null falls back to 0, the epoch, giving
        // 1970 dates (1969 west of UTC).
        val time = startTime ?: 0
        return DateTime(time.toDouble()).local.yearInt
    }

    fun getStartMonth(): Int {
        val time = startTime ?: 0
        return DateTime(time.toDouble()).local.month1
    }

    fun getStartDayOfMonth(): Int {
        val time = startTime ?: 0
        return DateTime(time.toDouble()).local.dayOfMonth
    }

    fun isToday(): Boolean {
        val time = startTime ?: 0
        // Calendar dates are compared in the system's local time zone, so the result flips at
        // local midnight, not UTC midnight.
        return DateTime(time.toDouble()).local.local.date == DateTimeTz.nowLocal().local.date
    }

    override val tag: SubscriptionTag
        get() = SubscriptionTag.MATCH

    /**
     * Example: id 42 yields a key beginning "42|", followed by the sportType text.
     */
    override val trackingKey: String
        get() = "$id|$sportType"

    /**
     * Non-null fields of other win, while its null fields or an empty periodScore keep this value.
     * Stage is dropped, and isLive and nextMatchId come from other alone, so a null nextMatchId
     * clears it.
     */
    internal open fun mergeWith(other: Contest?): Contest {
        if (other == null) return this
        return Contest(
            other.id,
            other.sportType,
            other.categoryId,
            other.tournament ?: tournament,
            other.seasonId ?: seasonId,
            null,
            other.startTime ?: startTime,
            other.coverage ?: coverage,
            other.score ?: score,
            other.periodScore.takeUnless { it.isEmpty() } ?: periodScore,
            other.status ?: status,
            other.round ?: round,
            other.weekOfYear ?: weekOfYear,
            other.time ?: time,
            other.team1 ?: team1,
            other.team2 ?: team2,
            other.isLive,
            other.nextMatchId
        ).apply {
            this.prematchOdds = other.prematchOdds ?: this@Contest.prematchOdds
        }
    }

    override fun toSubscription(): NotificationSubscription = NotificationSubscribable.SubscriptionMapper.toSubscription(this)

    /**
     * Ignores id, teams, time and schedule, so only coverage, score, period scores, status, isLive
     * and prematch odds decide equality.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        if (trackable !is Contest) return false

        // For each nullable pair, both null counts as equal, and a null here against a value there
        // counts as different.
        return coverage?.equalTo(trackable.coverage) == trackable.coverage?.let { true } &&
            score?.equalTo(trackable.score) == trackable.score?.let { true } &&
            periodScore.equalTo(trackable.periodScore) &&
            status?.equalTo(trackable.status) == trackable.status?.let { true } &&
            isLive == trackable.isLive &&
            prematchOdds.equalTo(trackable.prematchOdds)
    }

    /**
     * Returns the sum of the score, period score and status values
     */
    internal open fun uniquePropertySum(): Int =
        // return 0 when the status id is 0
        if (status?.id == 0L) 0 else {
            // sum is optional -> use fallback to -1 as unique number for each null
            (
                (score?.result?.values?.sum() ?: -1)
                    +
                    // periodscore is not optional
                    periodScore.flatMap {
                        // Example: score values 2 and 1, period results {1, null} and status id 3
                        // give 3 + (1 - 1) + 3 = 6.
                        it.result.values
                            .map { value -> value ?: -1 } // sum is optional -> use fallback to -1 as unique number
                    }.sum()
                    // status is optional -> fallback to 1
                    + (status?.id ?: 1)
                )
                .toInt()
        }
}
