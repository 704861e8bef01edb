/*
 * A no-argument Kotlin function object whose invoke returns
 * TeamDetailsActivity.rememberScreenTabCountLambda(); the int constructor ignores its argument.
 */
package ag.obraria.android.livescore.ui.teamdetails;

import kotlin.jvm.functions.Function0;

public final class TeamDetailsActivityProvider implements Function0 {
    public TeamDetailsActivityProvider() {}

    @Override
    public final Object invoke() {
        return TeamDetailsActivity.rememberScreenTabCountLambda();
    }

    public TeamDetailsActivityProvider(int i) {}
}
