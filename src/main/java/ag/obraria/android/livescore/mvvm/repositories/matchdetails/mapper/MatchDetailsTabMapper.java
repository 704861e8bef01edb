/*
 * Contract whose invoke returns one non-null MatchDetailsTab built from the implementation's own
 * state.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper;

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab;

import org.jetbrains.annotations.NotNull;

public interface MatchDetailsTabMapper {
    @NotNull
    MatchDetailsTab invoke();
}
