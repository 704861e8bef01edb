/*
 * Persists the schedule grouping choice as an int in device preferences.
 */
package ag.obraria.android.livescore.mvvm.repositories.schedule

import ag.obraria.android.livescore.utils.DevicePreferences

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MatchListPreferences(private val devicePreferences: DevicePreferences) {
    companion object {
        const val EXTRA_GROUP_BY = "SR_MATCH_LIST_GROUPBY"
    }

    var groupBy: ScheduleGroupType
        get() = if (devicePreferences.getInt(EXTRA_GROUP_BY, -1) == 0) {
            ScheduleGroupType.BY_MATCH_DAY
        } else {
            ScheduleGroupType.BY_MONTH
        }
        set(group) {
            devicePreferences.putInt(EXTRA_GROUP_BY, group.id)
        }
}
