/*
 * Causes an injury report can name, mixing body parts, specific conditions and broad reasons such
 * as ILLNESS or PERSONAL.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlayerInjuryCauseType {
    INJURED,
    LEG,
    HAMSTRING,
    HIP,
    FINGER,
    SIDE,
    LEG_SORENESS,
    RIGHT_THUMB_SORENESS,
    HIP_FLEXOR,
    FOREARM,
    SHOULDER,
    RIGHT_SHOULDER,
    STRAINED_HAMSTRING,
    LOWER_LEG,
    BACK,
    KNEE,
    ANKLE,
    CALF,
    SHOULDER_WRIST,
    RUPTURED_RIGHT_QUADRICEP_TENDON,
    RIGHT_SHOULDER_SORENESS,
    LEFT_TIBIA_FRACTURE,
    DEEP_VENOUS_THROMBOSIS,
    RIGHT_KNEE_PAIN,
    LEG_FRACTURE,
    LEFT_TORN_ACHILLES,
    HEEL,
    COLLAR_BONE_FRACTURE,
    ANKLE_SPRAIN,
    UPPER_BODY,
    ILLNESS,
    BACK_SPASMS,
    HAND_WRIST,
    BLOOD_CLOT,
    GROIN,
    PERSONAL,
    GENERAL_SORENESS,
    CONCUSSION,
    FOOT,
    ACHILLES,
    HEAD_TO_HEAD,
    CONCUSSION_PROTOCOL,
    FLU,
    LOWER_BODY,
    TORN_ACL,
    /**
     * UNDISCLOSED and OTHER are the values left when the cause is withheld or no listed cause
     * applies.
     */
    UNDISCLOSED,
    OTHER;

    /**
     * Because entries and ordinal() follow declaration order, inserting a constant mid-list shifts
     * the position of every later constant.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlayerInjuryCauseType> getEntries() {
        return entries;
    }
}
