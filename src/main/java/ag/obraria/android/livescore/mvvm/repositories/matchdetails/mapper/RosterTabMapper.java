/*
 * Turns an optional roster into the lineup tab shown in match details, choosing the tab type from
 * the roster's runtime subtype. A missing roster and any subtype it does not recognise both fall
 * back to a previous-lineups tab over an empty list, so invoke never returns null. The roster is
 * fixed at construction and read unchanged on every call.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper;

import ag.obraria.android.livescore.mvvm.models.matchdetails.LiveRoster;
import ag.obraria.android.livescore.mvvm.models.matchdetails.LoadingRoster;
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab;
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRoster;
import ag.obraria.android.livescore.mvvm.models.matchdetails.Roster;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RosterTabMapper implements MatchDetailsTabMapper {
    public static final int $stable = 8;
    @Nullable
    private final Roster rosterData;

    public RosterTabMapper(@Nullable Roster rosterData) {
        this.rosterData = rosterData;
    }

    @Override
    @NotNull
    public MatchDetailsTab invoke() {
        // Copied to a local so the null check and the type checks below all see one value.
        Roster roster = this.rosterData;
        if (roster != null) {
            // Checked in order: LiveRoster gives a live-lineups tab, PreviousRoster a
            // previous-lineups tab, LoadingRoster the shared loading singleton; any other subtype
            // gets the empty previous-lineups tab.
            MatchDetailsTab tab = roster instanceof LiveRoster ? new MatchDetailsTab.LiveLineupsTab((LiveRoster) roster) : roster instanceof PreviousRoster ? new MatchDetailsTab.PreviousLineupsTab((PreviousRoster) roster) : roster instanceof LoadingRoster ? MatchDetailsTab.LoadingRosterTab.INSTANCE : new MatchDetailsTab.PreviousLineupsTab(new PreviousRoster(CollectionsKt.emptyList()));
            if (tab != null) {
                return tab;
            }
        }
        // No roster available: show an empty previous lineup
        return new MatchDetailsTab.PreviousLineupsTab(new PreviousRoster(CollectionsKt.emptyList()));
    }
}
