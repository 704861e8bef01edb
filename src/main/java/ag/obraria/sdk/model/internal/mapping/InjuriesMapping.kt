/*
 * Translates numeric injury cause and status ids into the SDK's PlayerInjuryCauseType and
 * PlayerInjuryStatusType enums. Each lookup function checks a private fixed map and returns the
 * match. On a miss it logs an error and returns OTHER, so callers always get a non-null value. The
 * log line is shaped like a map entry, built from the id and the upper-cased text, ready to paste
 * into the table.
 */
package ag.obraria.sdk.model.internal.mapping

import ag.obraria.sdk.model.core.PlayerInjuryCauseType
import ag.obraria.sdk.model.core.PlayerInjuryStatusType
import ag.obraria.sdk.utils.bracketsAndSpacesRegex
import ag.obraria.sdk.utils.errorLog

object InjuriesMapping {

    /**
     * A null id, or an id absent from injuryCause, misses the lookup. Id 0 hits and returns OTHER
     * without logging, while an unknown id such as 3 also yields OTHER but writes an error line.
     */
    internal fun getInjuryCauseTypeFromId(id : Long?,text : String? = null) : PlayerInjuryCauseType {
        val injurySport = injuryCause[id]
        if (injurySport != null) return injurySport

        // The suggested name is built only for the log: text is upper-cased and
        // bracketsAndSpacesRegex matches become underscores. With null text the message shows
        // null.
        val name = text?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
        errorLog("NOT IMPLEMENTED: PlayerInjuryCauseType: ${id}L to PlayerInjuryCauseType.$name,")
        return PlayerInjuryCauseType.OTHER
    }

    /**
     * This uses the same lookup-then-fallback as the cause mapping. Ids 3 and 8 have no entry
     * here, so they return OTHER and are logged.
     */
    internal fun getInjuryStatusTypeFromId(id : Long?,text : String? = null) : PlayerInjuryStatusType {
        val injurySport = injuryStatus[id]
        if (injurySport != null) return injurySport

        val name = text?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
        errorLog("NOT IMPLEMENTED: PlayerInjuryStatusType: ${id}L to PlayerInjuryStatusType.$name,")
        return PlayerInjuryStatusType.OTHER
    }

    /**
     * Keys are sparse rather than contiguous, and adding a pair here is how a logged NOT
     * IMPLEMENTED status becomes recognised.
     */
    private val injuryStatus: Map<Long, PlayerInjuryStatusType> = mapOf(
        1L to PlayerInjuryStatusType.MISSING,
        2L to PlayerInjuryStatusType.DOUBTFUL,
        4L to PlayerInjuryStatusType.DAY_TO_DAY,
        5L to PlayerInjuryStatusType.OUT,
        6L to PlayerInjuryStatusType.OUT_FOR_SEASON,
        7L to PlayerInjuryStatusType.OUT_INDEFINITELY,
        9L to PlayerInjuryStatusType.TEN_DAY,
    )



    /**
     * Id 0 is mapped explicitly, so it returns OTHER silently. Any new entry needs a matching
     * PlayerInjuryCauseType constant to compile.
     */
    private val injuryCause : Map<Long,PlayerInjuryCauseType> = mapOf(
        0L to PlayerInjuryCauseType.OTHER,
        1L to PlayerInjuryCauseType.INJURED,
        22L to PlayerInjuryCauseType.ILLNESS,
        23L to PlayerInjuryCauseType.BACK_SPASMS,
        25L to PlayerInjuryCauseType.GROIN,
        29L to PlayerInjuryCauseType.PERSONAL,
        31L to PlayerInjuryCauseType.BACK,
        32L to PlayerInjuryCauseType.KNEE,
        33L to PlayerInjuryCauseType.CONCUSSION,
        34L to PlayerInjuryCauseType.SHOULDER,
        35L to PlayerInjuryCauseType.FOOT,
        40L to PlayerInjuryCauseType.HIP,
        41L to PlayerInjuryCauseType.HAMSTRING,
        42L to PlayerInjuryCauseType.ANKLE,
        43L to PlayerInjuryCauseType.CALF,
        44L to PlayerInjuryCauseType.ACHILLES,
        47L to PlayerInjuryCauseType.HEAD_TO_HEAD,
        48L to PlayerInjuryCauseType.LEG,
        55L to PlayerInjuryCauseType.HIP_FLEXOR,
        58L to PlayerInjuryCauseType.CONCUSSION_PROTOCOL,
        60L to PlayerInjuryCauseType.FLU,
        61L to PlayerInjuryCauseType.LOWER_BODY,
        67L to PlayerInjuryCauseType.HEEL,
        72L to PlayerInjuryCauseType.FINGER,
        79L to PlayerInjuryCauseType.UNDISCLOSED,
        82L to PlayerInjuryCauseType.FOREARM,
        117L to PlayerInjuryCauseType.RIGHT_SHOULDER,
        143L to PlayerInjuryCauseType.LEG_SORENESS,
        145L to PlayerInjuryCauseType.ANKLE_SPRAIN,
        155L to PlayerInjuryCauseType.STRAINED_HAMSTRING,
        213L to PlayerInjuryCauseType.SIDE,
        226L to PlayerInjuryCauseType.UPPER_BODY,
        241L to PlayerInjuryCauseType.HAND_WRIST,
        251L to PlayerInjuryCauseType.BLOOD_CLOT,
        262L to PlayerInjuryCauseType.LOWER_LEG,
        317L to PlayerInjuryCauseType.GENERAL_SORENESS,
        471L to PlayerInjuryCauseType.RIGHT_THUMB_SORENESS,
        477L to PlayerInjuryCauseType.SHOULDER_WRIST,
        546L to PlayerInjuryCauseType.RUPTURED_RIGHT_QUADRICEP_TENDON,
        549L to PlayerInjuryCauseType.RIGHT_SHOULDER_SORENESS,
        559L to PlayerInjuryCauseType.LEFT_TIBIA_FRACTURE,
        596L to PlayerInjuryCauseType.DEEP_VENOUS_THROMBOSIS,
        604L to PlayerInjuryCauseType.RIGHT_KNEE_PAIN,
        629L to PlayerInjuryCauseType.LEG_FRACTURE,
        630L to PlayerInjuryCauseType.TORN_ACL,
        671L to PlayerInjuryCauseType.LEFT_TORN_ACHILLES,
        735L to PlayerInjuryCauseType.COLLAR_BONE_FRACTURE,
    )

}
