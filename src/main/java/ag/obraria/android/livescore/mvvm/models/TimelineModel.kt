/*
 * Wraps a reassignable list of timeline items that starts empty.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.ui.TimelineItem

data class TimelineModel(
        var timelineItems: List<TimelineItem> = emptyList()
)
