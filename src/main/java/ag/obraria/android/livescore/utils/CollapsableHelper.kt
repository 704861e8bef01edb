/*
 * Decides whether to show the collapsable story header: the competition's showsInAppStories flag
 * must be set and dxpIdentifier must contain "native_app_spiele", matched case-sensitively. Each
 * result is logged.
 */
package ag.obraria.android.livescore.utils

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import timber.log.Timber

object CollapsableHelper {
fun shouldShowCollapsableStoryHeader(
    competition: Competition,
    dxpIdentifier: String
): Boolean {
    val result = competition.showsInAppStories &&
            dxpIdentifier.contains("native_app_spiele")
    Timber.tag("CollapsableHelper").d("shouldShowCollapsableStoryHeader: $result")
    return result
}
}
