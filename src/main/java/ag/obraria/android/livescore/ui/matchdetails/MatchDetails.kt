/*
 * Draws the top of the match details screen: a fixed-height column holding a primary-coloured bar,
 * then the match header when match data is present. The bar has a back button that closes the
 * hosting Activity and, for matches not in POST status, a subscription button. The caller owns the
 * subscription state, passing `subscribed` and `highlighted` in and receiving taps through
 * `onCallToAction`.
 */
package ag.obraria.android.livescore.ui.matchdetails

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.HandballMatchStatus
import ag.obraria.android.livescore.ui.SubscriptionIcon
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/*
 * =============================================================================
 * Header
 * =============================================================================
 */
@Composable
fun MatchDetailsHeaderView(
    data: HandballMatchData?,
    date: String? = null,
    subscribed: Boolean,
    highlighted: Boolean,
    onCallToAction: (() -> Unit)? = null
) {
    // Read during composition so the click lambda can use it later; the back button requires this
    // context to be an Activity.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .height(Dimen.scaffoldSize)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the back button at the start and the subscription button or spacer at
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.primary),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = {
                (context as Activity).finish()
            }, content = {
                Icon(Icons.Rounded.ArrowBack, "Back")
            })
            // Null data and POST status both take the else branch, so a match in POST status gets
            // no subscription button.
            if (data != null && data.status != HandballMatchStatus.POST) {
                // Tapping does nothing when `onCallToAction` is null, and the icon changes only
                // when the caller passes new `subscribed` or `highlighted` values.
                IconButton(
                    onClick = { onCallToAction?.let { it() } }, content = {
                        SubscriptionIcon(subscribed, highlighted)
                    })
            } else {
                // Keeps the title area balanced when no action button is shown
                Spacer(
                    modifier = Modifier
                        .width(Dimen.actionButtonWidth)
                        .wrapContentWidth(Alignment.End)
                )
            }
        }
        // With null data only the bar is drawn; `date` becomes the header title.
        data?.run {
            MatchDetailsHeader(matchData = data, title = date)
        }
    }
}
