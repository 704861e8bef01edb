/*
 * Draws a DefaultSponsorContent as a centered, wrapping row of sponsor logos. Each logo is loaded
 * through RemoteImageWithFallback and passes the tapped Sponsor to the caller's onClick. Any other
 * SponsorContent type produces no UI, because the when has only this branch.
 */
package ag.srdxp.content.element.sponsor.component

import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.domain.content.sponsor.DefaultSponsorContent
import ag.srdxp.domain.content.sponsor.Sponsor
import ag.srdxp.domain.content.sponsor.SponsorContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun DefaultSponsorComponent(
    modifier: Modifier = Modifier,
    content: SponsorContent,
    onClick: (Sponsor) -> Unit
) {
    when (content) {
        is DefaultSponsorContent -> {
            // FlowRow moves logos onto a new line when the width runs out. The 16dp padding is
            // added after the caller's modifier, so it sits inside whatever size or background the
            // caller set.
            FlowRow(
                modifier = modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // One logo per sponsor, in list order; an empty list leaves only the padded, empty
                // row.
                content.sponsors.forEach { sponsor ->
                    RemoteImageWithFallback(
                        modifier = Modifier
                            .height(64.dp)
                            .padding(8.dp)
                            .clickable {
                                // Each lambda captures its own sponsor, so the callback receives
                                // the logo that was tapped.
                                onClick(sponsor)
                            }, contentDescription = "SponsorItem",
                        image = sponsor.image,
                        contentScale = ContentScale.Inside
                    )
                }
            }
        }
    }
}
