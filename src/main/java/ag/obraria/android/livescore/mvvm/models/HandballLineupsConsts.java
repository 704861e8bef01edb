/*
 * Holds integer row codes for handball lineups: goalkeeper, player and officials rows, plus header
 * rows for goalkeepers and players.
 */
package ag.obraria.android.livescore.mvvm.models;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class HandballLineupsConsts {
    public static final int $stable = 0;
    @NotNull
    public static final HandballLineupsConsts INSTANCE = new HandballLineupsConsts();
    public static final int LINEUPS_HANDBALL_GOALKEEPER = 5;
    public static final int LINEUPS_HANDBALL_GOALKEEPER_HEADER = 6;
    public static final int LINEUPS_HANDBALL_OFFICIALS = 9;
    public static final int LINEUPS_HANDBALL_PLAYER = 7;
    public static final int LINEUPS_HANDBALL_PLAYER_HEADER = 8;

    /**
     * Private, so INSTANCE is the only object; the five codes run from 5 to 9 with no duplicates,
     * so each code maps to one row kind.
     */
    private HandballLineupsConsts() {
    }
}
