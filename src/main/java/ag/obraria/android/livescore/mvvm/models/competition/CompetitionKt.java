/*
 * Holds four fixed Competition values, built once in the static block and handed out by plain
 * getters, so every caller shares the same instances. Each is built from an id read from
 * SynergyHandballCompetitionId.INSTANCE, a number, a display name, a drawable, a text key and two
 * boolean flags.
 */
package ag.obraria.android.livescore.mvvm.models.competition;

import org.jetbrains.annotations.NotNull;
import obraria.android.Resources2;
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyHandballCompetitionId;

public final class CompetitionKt {
    @NotNull
    private static final Competition HBL;
    @NotNull
    public static final Competition getHBL() {
        return HBL;
    }

    @NotNull
    private static final Competition HBL2;
    @NotNull
    public static final Competition getHBL2() {
        return HBL2;
    }

    @NotNull
    private static final Competition DHBPokal;
    @NotNull
    public static final Competition getDHBPokal() {
        return DHBPokal;
    }

    @NotNull
    private static final Competition SuperCup;
    @NotNull
    public static final Competition getSuperCup() {
        return SuperCup;
    }

    static {
        // The static block runs once when the class loads, before any getter can return, so no
        // getter ever returns an unset field.
        SynergyHandballCompetitionId id = SynergyHandballCompetitionId.INSTANCE;
        // HBL and HBL2 pass true for both trailing flags, while DHBPokal and SuperCup pass false
        // for both.
        HBL = new Competition(id.getHBL(), 149L, "DAIKIN HBL", Resources2.Drawables.firstLeagueLogo,
                "native_app_sidemenu_liquimolyhbl", true, true);
        HBL2 = new Competition(id.getHBL2(), 921L, "2. HBL", Resources2.Drawables.secondLeagueLogo,
                "native_app_sidemenu_2hbl", true, true);
        DHBPokal = new Competition(id.getPokal(), 57L, "DHB-POKAL", Resources2.Drawables.cupLogo,
                "native_app_sidemenu_dhbpokal", false, false);
        SuperCup = new Competition(id.getSupercup(), 434L, "REXEL SUPER CUP", Resources2.Drawables.superCupLogo,
                "native_app_sidemenu_pixumsupercup", false, false);
    }
}
