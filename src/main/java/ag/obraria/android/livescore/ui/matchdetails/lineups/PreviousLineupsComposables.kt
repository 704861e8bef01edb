/*
 * Renders a single header row for a lazy list: a localized string, uppercased, shown as subtitle
 * text on a yellow-orange background strip. The row is held in a property lambda rather than a
 * composable function, and one instance is exposed through the companion object. Callers can
 * therefore pass the same lambda wherever a lazy item's content is expected.
 */
package ag.obraria.android.livescore.ui.matchdetails.lineups

import ag.obraria.android.livescore.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import java.util.Locale

internal class PreviousLineupsComposables {

    val item: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .offset(x = (-8).dp)
                .wrapContentHeight()
                .padding(top = Dimen.medium, bottom = Dimen.imagePadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SubtitleText(
                text = stringResource(R.string.previousLineupsTitle).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = Dimen.five, end = Dimen.larger)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .background(color = AppTheme.colors.yellowOrange, shape = RectangleShape)
                    .padding(start = Dimen.imagePadding, top = Dimen.five, end = Dimen.five)
            )
        }
    }

    companion object {

        /**
         * One shared instance, so the item lambda is created once and reused by every caller.
         */
        val shared = PreviousLineupsComposables()
    }
}
