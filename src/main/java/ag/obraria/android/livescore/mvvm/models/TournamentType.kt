/*
 * Maps fixed numeric ids to display names and looks a name up by id.
 */
package ag.obraria.android.livescore.mvvm.models

@Deprecated("")
enum class TournamentType(val id: Long, val tournamentName: String) {
    LiquyMolyHBL(149, "DAIKIN HBL"),
    HBL2(921, "2. HBL"),
    DHBPokal(57, "DHB-POKAL"),
    PixumSuperCup(434, "REXEL SUPER CUP"),
    AllStarGame(2488, "ALL STAR GAME"),
    Dxp(999899, " ");

    companion object {
        /**
         * Searches entries linearly: 921 gives "2. HBL", an unknown id such as 5 gives "-", and
         * 999899 gives a single space.
         */
        fun getTranslationIdById(Id: Long): String {
            TournamentType.entries.find { it.id==Id }?.let {
                return it.tournamentName
            }
            return "-"
        }
    }
}
