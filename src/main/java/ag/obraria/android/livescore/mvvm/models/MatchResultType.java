package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.l;

/**
 * Only three outcomes exist, with no constant for a match not yet decided.
 */
public enum MatchResultType {
    Win,
    Draw,
    Loss;

    private static final kotlin.enums.a $ENTRIES = kotlin.enums.c.c(values());

    @l
    public static kotlin.enums.a<MatchResultType> getEntries() {
        return $ENTRIES;
    }
}
