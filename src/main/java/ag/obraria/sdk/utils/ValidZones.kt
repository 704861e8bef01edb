package ag.obraria.sdk.utils

/**
 * offsetSeconds uses the same units as timezoneOffsetInSeconds, e.g. BERLIN is 3600 for UTC+1.
 */
enum class ValidZones(val offsetSeconds: Int) {
    REYKJAVIK(-3600) { override fun fishnetVal() = "Atlantic:Reykjavik" },
    SAO_PAULO(-10800) { override fun fishnetVal() = "America:Sao_Paulo" },
    NEW_YORK(-18000) { override fun fishnetVal() = "America:New_York" },
    CHICAGO(-21600) { override fun fishnetVal() = "America:Chicago" },
    EDMONTON(-25200) { override fun fishnetVal() = "America:Edmonton" },
    LOS_ANGELES(-28800) { override fun fishnetVal() = "America:Los_Angeles" },
    ANCHORAGE(-32400) { override fun fishnetVal() = "America:Anchorage" },
    HONOLULU(-36000) { override fun fishnetVal() = "Pacific:Honolulu" },
    LONDON(0) { override fun fishnetVal() = "Europe:London" },
    BERLIN(3600) { override fun fishnetVal() = "Europe:Berlin" },
    ATHENS(7200) { override fun fishnetVal() = "Europe:Athens" },
    MOSCOW(10800) { override fun fishnetVal() = "Europe:Moscow" },
    KARACHI(18000) { override fun fishnetVal() = "Asia:Karachi" },
    KOLKATA(19800) { override fun fishnetVal() = "Asia:Kolkata" },
    DHAKA(21600) { override fun fishnetVal() = "Asia:Dhaka" },
    BANGKOK(25200) { override fun fishnetVal() = "Asia:Bangkok" },
    HONG_KONG(28800) { override fun fishnetVal() = "Asia:Hong_Kong" },
    TOKYO(32400) { override fun fishnetVal() = "Asia:Tokyo" },
    SYDNEY(36000) { override fun fishnetVal() = "Australia:Sydney" },
    VLADIVOSTOK(39600) { override fun fishnetVal() = "Asia:Vladivostok" },
    AUCKLAND(43200) { override fun fishnetVal() = "Pacific:Auckland" };

    /**
     * Returns the zone ID with ':' in place of '/'.
     */
    abstract fun fishnetVal(): String

    companion object {
        fun zoneFromOffset(offset: Int?): ValidZones {
            // Only an exact match counts, and the offsets are all distinct; null or an unlisted
            // offset such as 12600 (UTC+3:30) gives BERLIN.
            return values().firstOrNull { it.offsetSeconds == offset } ?: BERLIN
        }
    }
}
