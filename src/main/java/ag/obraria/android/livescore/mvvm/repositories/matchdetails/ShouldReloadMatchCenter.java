/*
 * Contract pairing a Boolean Flow with updateStates, which takes a MatchStatus and a Long
 * timestamp.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails;

import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ShouldReloadMatchCenter {
    @NotNull
    Flow<Boolean> invoke();

    void updateStates(@NotNull MatchStatus matchStatus, long timestamp);
}
