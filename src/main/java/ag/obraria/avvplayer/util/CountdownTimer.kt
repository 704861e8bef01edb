/*
 * Builds Rx observables that count down the remaining milliseconds. countdown emits immediately
 * and then once per interval, mapping tick n to millisUntilFinish minus n times the interval. It
 * completes after the first value at or below zero. countdownUntil turns the gap between two
 * DateTimes into that call, or emits a single 0 when now is already after then.
 */
package ag.obraria.avvplayer.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class CountdownTimer {

    fun countdown(
            millisUntilFinish: Long,
            intervalMillis: Long = 1000L,
            scheduler: Scheduler = Schedulers.computation()
    ): Observable<Long> =
            Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS, scheduler)
                    .map(TickToMillisMapper(millisUntilFinish, intervalMillis))
                    .takeUntil(ExpiredPredicate)

    fun countdownUntil(
            now: DateTime,
            then: DateTime = DateTime(0L),
            intervalMillis: Long = 1000L,
            scheduler: Scheduler = Schedulers.computation()
    ): Observable<Long> {
        // When now equals then, isAfter is false, so countdown(0) runs and emits a single 0 before
        // completing.
        if (now.isAfter(then))
            return Observable.create(SubscriptionSetup(0))

        val remainingMillis = then.millis - now.millis
        return countdown(remainingMillis, intervalMillis, scheduler)
    }

    private object ExpiredPredicate : Predicate<Long> {
        override fun test(t: Long): Boolean = t <= 0
    }

    private class TickToMillisMapper(private val millisUntilFinish: Long,
                                     private val intervalMillis: Long) : Function<Long, Long> {
        override fun apply(tick: Long) = millisUntilFinish - tick * intervalMillis
    }

    private class SubscriptionSetup(private val item: Long) : ObservableOnSubscribe<Long> {
        override fun subscribe(emitter: ObservableEmitter<Long>) {
            with(emitter) {
                if (!isDisposed) {
                    onNext(item)
                    onComplete()
                }
            }
        }
    }

}
