/*
 * Round types, each tied to a numeric type id used to look it up.
 */
package ag.obraria.sdk.model.core

enum class SpecificRoundType(internal val typeId: Long) {
    ROUND_1(7),
    ROUND_2(8),
    ROUND_7(36),
    FINAL(1),
    BRONZE(20),
    SEMIFINALS(2),
    QUARTER_FINALS(3),
    QUALIFICATION_ROUND(44),
    QUALIFICATION_ROUND_1(14),
    QUALIFICATION_ROUND_2(15),
    QUALIFICATION_ROUND_3(16),
    QUALIFICATION_ROUND_7(17),
    R16(4),
    R32(5),
    R64(6);

    companion object {
        /**
         * Scans every constant for a matching typeId, so a null or unlisted id yields null;
         * declaration order does not follow id order.
         */
        internal fun getFrom(value: Long?): SpecificRoundType? = values().find { it.typeId == value }
    }
}
