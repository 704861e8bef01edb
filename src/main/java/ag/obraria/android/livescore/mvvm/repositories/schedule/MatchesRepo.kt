package ag.obraria.android.livescore.mvvm.repositories.schedule

import ag.obraria.android.livescore.mvvm.models.schedule.GroupItem

// When no group is marked as default, the last one becomes the default.
private fun ensureDefault(groupedMatches: List<GroupItem>) =
    if (groupedMatches.any { it.default }) groupedMatches else groupedMatches.mapIndexed { i, it -> if (i == groupedMatches.lastIndex) it.copy(default = true) else it }
