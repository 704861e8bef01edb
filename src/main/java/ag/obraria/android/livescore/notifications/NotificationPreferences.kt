/*
 * Keeps notification settings in device preferences: a mute-all flag, one enabled flag per
 * notification type, and two sets of subscribed ids, one for teams and one for matches. Ids come
 * in as Long, are stored as decimal strings and are parsed back with toLong when read. Adding or
 * removing an id reads the whole stored set, changes a copy and writes the whole set back.
 */
package ag.obraria.android.livescore.notifications

import ag.obraria.android.livescore.utils.DevicePreferences

class NotificationPreferences(private val devicePrefs: DevicePreferences) {

    companion object {
        private const val KEY_ALL_SUBSCRIBED_MATCH_IDS = "allSubscribedMatchIds"
        private const val KEY_ALL_SUBSCRIBED_TEAM_IDS = "allSubscribedTeamIds"
        /**
         * Each type's flag key is this prefix, a semicolon and the enum entry name, for example
         * "pn_setts;Started".
         */
        private const val KEY_MATCH_NOTIFICATION_TYPE = "pn_setts"
        private const val PREFS_PN_MUTEALL = "muteAll"
    }

    /**
     * Adding an id that is already stored leaves the set unchanged, but the set is still written
     * back.
     */
    private fun addSubscriptionToSet(key: String, id: Long) {
        val allPNSubscriptions = getAllPNSubscriptions(key)
        allPNSubscriptions.add("$id")
        devicePrefs.putStringSet(key, allPNSubscriptions)
    }

    // Returns a mutable copy of the stored id set
    private fun getAllPNSubscriptions(key: String): MutableSet<String> =
        devicePrefs.getStringSet(key, emptySet())?.toMutableSet() ?: mutableSetOf()

    /**
     * Removing an id that is not stored writes the same set back unchanged.
     */
    private fun removePNSubscriptionFromSet(key: String, id: Long) {
        val allPNSubscriptions = getAllPNSubscriptions(key)
        allPNSubscriptions.remove("$id")
        devicePrefs.putStringSet(key, allPNSubscriptions)
    }

    fun setAllMuted(muted: Boolean) {
        devicePrefs.putBoolean(PREFS_PN_MUTEALL, muted)
    }

    /**
     * A flag that was never written reads as true, so on a fresh install every type is enabled,
     * listed in enum declaration order.
     */
    fun getEnabledTypes(): List<NotificationType> = NotificationType.entries.filter {
        devicePrefs.getBoolean("$KEY_MATCH_NOTIFICATION_TYPE;${it.name}", true)
    }

    fun isTypeEnabled(type: NotificationType) =
        devicePrefs.getBoolean("$KEY_MATCH_NOTIFICATION_TYPE;${type.name}", true)

    fun setTypeEnabled(type: NotificationType, enabled: Boolean) {
        devicePrefs.putBoolean("$KEY_MATCH_NOTIFICATION_TYPE;${type.name}", enabled)
    }

    /**
     * Defaults to false, so notifications count as unmuted until setAllMuted(true) is called.
     */
    fun isAllMuted() = devicePrefs.getBoolean(PREFS_PN_MUTEALL, false)

    fun removeTeamSubscription(teamId: Long) {
        removePNSubscriptionFromSet(KEY_ALL_SUBSCRIBED_TEAM_IDS, teamId)
    }

    fun addTeamSubscription(teamId: Long) {
        addSubscriptionToSet(KEY_ALL_SUBSCRIBED_TEAM_IDS, teamId)
    }

    /**
     * Entries written by this class come from Long ids, so toLong parses each of them. A missing
     * set yields an empty list.
     */
    fun getSubscribedTeamIdList(): List<Long> =
        devicePrefs.getStringSet(KEY_ALL_SUBSCRIBED_TEAM_IDS, emptySet())
            ?.map { it.toLong() }
            .orEmpty()

    fun removeMatchSubscription(matchId: Long) {
        removePNSubscriptionFromSet(KEY_ALL_SUBSCRIBED_MATCH_IDS, matchId)
    }

    fun addMatchSubscription(matchId: Long) {
        addSubscriptionToSet(KEY_ALL_SUBSCRIBED_MATCH_IDS, matchId)
    }

    /**
     * Reads the match id set, the same set that addMatchSubscription and removeMatchSubscription
     * change.
     */
    fun getSubscribedTeamIds(): List<Long> =
        devicePrefs.getStringSet(KEY_ALL_SUBSCRIBED_MATCH_IDS, emptySet())
            ?.map { it.toLong() }
            .orEmpty()
}
