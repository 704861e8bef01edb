/*
 * A two-argument Kotlin function object that casts its arguments to a Composer and an Integer and
 * forwards them to TeamDetailsComposableSingletonsKt.contentLambda.
 */
package ag.obraria.android.livescore.ui.teamdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TeamDetailsContentLambda implements Function2 {
    public TeamDetailsContentLambda() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument of another type fails its cast with ClassCastException, while a null second
        // argument passes the Integer cast.
        return TeamDetailsComposableSingletonsKt.contentLambda((Composer) obj, (Integer) obj2);
    }

    public TeamDetailsContentLambda(int i) {}
}
