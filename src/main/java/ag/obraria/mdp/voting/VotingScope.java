/*
 * Two scopes a vote can apply to, with a cached entries list that getEntries returns.
 */
package ag.obraria.mdp.voting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VotingScope {
    CONTEST,
    TOURNAMENT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VotingScope> getEntries() {
        return entries;
    }
}
