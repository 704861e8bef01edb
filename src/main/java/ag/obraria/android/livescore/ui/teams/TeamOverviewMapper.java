/*
 * A one-argument Kotlin function object that casts its input to TeamOverviewItem and returns what
 * TeamOverviewHelpers.teamsListItemFactoryLambda makes of it.
 */
package ag.obraria.android.livescore.ui.teams;

import ag.obraria.android.livescore.mvvm.repositories.TeamOverviewItem;

import kotlin.jvm.functions.Function1;

public final class TeamOverviewMapper implements Function1 {
    public TeamOverviewMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return TeamOverviewHelpers.teamsListItemFactoryLambda((TeamOverviewItem) obj);
    }

    public TeamOverviewMapper(int i) {}
}
