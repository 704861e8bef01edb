/*
 * Holds four fixed competition identifier strings in a single shared instance and exposes them
 * only through getters. Callers compare competition ids against these constants, which never
 * change after class loading, so reads need no synchronization.
 */
package ag.obraria.android.livescore.mvvm.repositories.core;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SynergyHandballCompetitionId {
    public static final int $stable = 0;
    @NotNull
    private static final String HBL = "4c445e5c-3956-11ef-9d0e-b74f5c057367";
    @NotNull
    private static final String HBL2 = "4c5a3af0-3956-11ef-9b6c-b74f5c057367";
    @NotNull
    public static final SynergyHandballCompetitionId INSTANCE = new SynergyHandballCompetitionId();
    @NotNull
    private static final String Pokal = "4c63aab5-3956-11ef-b0a5-b74f5c057367";
    @NotNull
    private static final String Supercup = "4c6c8be8-3956-11ef-8d80-b74f5c057367";

    /**
     * Private, so INSTANCE is the only object and every getter returns the same constants.
     */
    private SynergyHandballCompetitionId() {
    }

    @NotNull
    public final String getHBL() {
        return HBL;
    }

    @NotNull
    public final String getHBL2() {
        return HBL2;
    }

    @NotNull
    public final String getPokal() {
        return Pokal;
    }

    @NotNull
    public final String getSupercup() {
        return Supercup;
    }
}
