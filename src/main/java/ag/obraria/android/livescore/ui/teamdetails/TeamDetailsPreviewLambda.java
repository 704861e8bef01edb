/*
 * A two-argument Kotlin function object that casts its arguments to a Composer and an Integer and
 * forwards them to TeamDetailsComposableSingletonsKt.previewLambda.
 */
package ag.obraria.android.livescore.ui.teamdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TeamDetailsPreviewLambda implements Function2 {
    public TeamDetailsPreviewLambda() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return TeamDetailsComposableSingletonsKt.previewLambda((Composer) obj, (Integer) obj2);
    }

    public TeamDetailsPreviewLambda(int i) {}
}
