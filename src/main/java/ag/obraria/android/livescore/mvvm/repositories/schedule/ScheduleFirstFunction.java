/*
 * Each call casts its argument to Pair and returns whatever the static key function yields,
 * keeping no state.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Exposes MatchesRepo.startTimeKey as a Function1.
public final class ScheduleFirstFunction implements Function1 {
    public ScheduleFirstFunction() {}

    @Override
    public final Object invoke(Object pair) {
        // A non-Pair argument throws ClassCastException.
        return MatchesRepo.startTimeKey((Pair) pair);
    }

    /**
     * The int parameter is ignored.
     */
    public ScheduleFirstFunction(int i) {}
}
