/*
 * Each call casts its argument to Pair and returns whatever the static key function yields,
 * keeping no state.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Exposes MatchesRepo.teamNameKey as a Function1.
public final class ScheduleSecondFunction implements Function1 {
    public ScheduleSecondFunction() {}

    @Override
    public final Object invoke(Object pair) {
        // A non-Pair argument throws ClassCastException.
        return MatchesRepo.teamNameKey((Pair) pair);
    }

    /**
     * The int parameter is ignored.
     */
    public ScheduleSecondFunction(int i) {}
}
