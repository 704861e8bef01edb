/*
 * Maps the feed's numeric sport ids to a SportType, a display name and a live-coverage flag, and
 * builds Sport objects from them. Lookups go either by id, optionally narrowed by a category id,
 * or by SportType. Each one scans the entries in declaration order and takes the first match. An
 * unmapped id or type throws NotImplementedError instead of returning null. For motorsport types,
 * getIdForType gives the category-specific id in place of the plain id.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Sport


/**
 * categorySpecificId is declared only for the cycling, speedway, formula, nascar and rally
 * entries, and is null for the rest. Every entry has a distinct id and a distinct SportType, so
 * each lookup has at most one match.
 */
enum class FishnetSportId(
    val id: Long,
    val sportType: SportType,
    val defaultName: String,
    val hasLiveCoverage: Boolean,
    val categorySpecificId: Long? = null
) {
    FISHNET_SOCCER(1, SportType.SOCCER, "Soccer", true),
    FISHNET_BASKETBALL(2, SportType.BASKETBALL, "Basketball", true),
    FISHNET_BASEBALL(3, SportType.BASEBALL, "Baseball", false),
    FISHNET_ICE_HOCKEY(4, SportType.ICE_HOCKEY, "Ice Hockey", true),
    FISHNET_TENNIS(5, SportType.TENNIS, "Tennis", true),
    FISHNET_HANDBALL(6, SportType.HANDBALL, "Handball", true),
    FISHNET_FLOORBALL(7, SportType.FLOORBALL, "Floorball", false),
    FISHNET_GOLF(9, SportType.GOLF, "Golf", false),
    FISHNET_RUGBY(12, SportType.RUGBY, "Rugby", true),
    FISHNET_AUSSIE_RULES(13, SportType.AUSSIE_RULES, "Aussie Rules", false),
    FISHNET_BANDY(15, SportType.BANDY, "Bandy", false),
    FISHNET_AMERICAN_FOOTBALL(16, SportType.AMERICAN_FOOTBALL, "American Football", false),
    FISHNET_CYCLING(17, SportType.CYCLING, "Cycling", false, 96),
    FISHNET_SNOOKER(19, SportType.SNOOKER, "Snooker", false),
    FISHNET_TABLE_TENNIS(20, SportType.TABLE_TENNIS, "Table Tennis", false),
    FISHNET_DARTS(22, SportType.DARTS, "Darts", false),
    FISHNET_VOLLEYBALL(23, SportType.VOLLEYBALL, "Volleyball", true),
    FISHNET_FIELD_HOCKEY(24, SportType.FIELD_HOCKEY, "Field hockey", false),
    FISHNET_WATER_POLO(26, SportType.WATER_POLO, "Waterpolo", false),
    FISHNET_FUTSAL(29, SportType.FUTSAL, "Futsal", false),
    FISHNET_BADMINTON(31, SportType.BADMINTON, "Badminton", false),
    FISHNET_BEACH_VOLLEY(34, SportType.BEACH_VOLLEY, "Beach Volley", false),
    FISHNET_SQUASH(37, SportType.SQUASH, "Squash", false),
    FISHNET_PESAPALLO(61, SportType.PESAPALLO, "Pesapallo", false),
    FISHNET_COUNTER_STRIKE(109, SportType.COUNTER_STRIKE, "Counter-Strike", true),
    FISHNET_LEAGUE_OF_LEGENDS(110, SportType.LEAGUE_OF_LEGENDS, "League of Legends", true),
    FISHNET_DOTA(111, SportType.DOTA, "Dota 2", true),
    FISHNET_SPEEDWAY(11, SportType.SPEEDWAY, "Speedway", false, 156),
    FISHNET_FORMULA(40, SportType.FORMULA_ONE, "Formula One", true, 36),
    FISHNET_MOTO_GP(67, SportType.MOTO_GP, "MotoGP", false),
    FISHNET_MOTO_2(68, SportType.MOTO_2, "Moto2", false),
    FISHNET_MOTO_3(69, SportType.MOTO_3, "Moto3", false),
    FISHNET_NASCAR(70, SportType.NASCAR, "Nascar", false, 150),
    FISHNET_SUPERBIKE(100, SportType.SUPERBIKE, "Superbike", false),
    FISHNET_RALLY(101, SportType.RALLY, "Rally", false, 84);

    companion object {
        /**
         * With no categoryId any entry with the id matches; otherwise its categorySpecificId must
         * equal it, so getFromId(17, 96) finds cycling but getFromId(1, 96) throws NotImplementedError.
         */
        fun getFromId(id: Long, categoryId: Long? = null, sportName: String? = null): FishnetSportId {
            // sportName is used only in the error message. When a categoryId is given, entries
            // declared without a categorySpecificId can never match.
            return values().find { it.id == id && ( (categoryId == null) || ( (it.categorySpecificId != null ) && (categoryId == it.categorySpecificId) ) )  }
                ?: throw NotImplementedError("Unsupported sport: $sportName (id $id)")
        }

        /**
         * The parameter order differs from getFromId, with categoryId last here, so positional
         * callers must keep sportName second. A non-null sportName replaces the entry's
         * defaultName.
         */
        fun makeFromId(id: Long, sportName: String? = null, categoryId: Long? = null): Sport {
            return getFromId(id, categoryId, sportName).make(sportName)
        }

        /**
         * Throws NotImplementedError when no entry has the type, and the sport takes the entry's defaultName.
         */
        fun makeFromType(sportType: SportType): Sport {
            val fishnetSportId = values().find { it.sportType == sportType }
            return fishnetSportId?.make() ?: throw NotImplementedError("Unsupported sport: ${sportType.name} (id -1)")
        }

        fun getIdForType(sportType: SportType) : Long{
            val id = values().find { it.sportType == sportType }
            id?: throw NotImplementedError("Unsupported sport: No mapping in FishnetSportId for $sportType (id -1)")
            // For a motorsport type the category id is returned. An entry declared with 36 yields
            // 36, and one declared without a category id yields -1 instead of throwing.
            return if (!sportType.isMotorsport()) {
                id.id
            } else {// motorsports are identified by their category-specific id
                id.categorySpecificId ?: -1
            }
        }

        /**
         * Throws NotImplementedError for an unmapped type and returns null for entries declared without a category
         * id.
         */
        fun getCategorySpecificId(sportType: SportType): Long? {
            // Unlike getIdForType, this ignores whether the type is a motorsport and never falls
            // back to -1.
            val id = values().find { it.sportType == sportType }
            id?: throw NotImplementedError("Unsupported sport: No mapping in FishnetSportId for $sportType (id -1)")
            return id.categorySpecificId
        }
    }

    /**
     * The Sport always carries the feed id, never the category id. A null sportName falls back to
     * defaultName, so, for example, FISHNET_DOTA.make() is named "Dota 2".
     */
    fun make(sportName: String? = null) = Sport(
        id = id,
        name = sportName ?: defaultName,
        type = sportType,
        hasLiveCoverage = hasLiveCoverage
    )
}
