/*
 * Holds reusable composable lambdas for the player details screen: two icons, drop-down and back,
 * and three lazy-list items, a header, a trailing header and a spacer. Because each is a val in an
 * object, the same lambda instance is handed out on every recomposition instead of a new one. Both
 * header items draw an uppercased string resource as a label chip with the same modifier chain.
 */
package ag.obraria.android.livescore.ui.playerdetails

import ag.obraria.android.livescore.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme

object PlayerDetailsScreenSingletons {

    val arrowDropDownIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = "")
    }

    /**
     * Meant as content for a lazy-list item. The row fills the width and ends with a spacerPadding
     * gap, so the next item is pushed down.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier order matters. The end padding comes before the background, so it stays
            // outside it. The inner padding comes after, so the background also covers the
            // vertical and horizontal space around the text.
            SubtitleText(
                text = stringResource(R.string.playerDetailsHeader).uppercase(),
                modifier = Modifier
                    .padding(end = Dimen.larger)
                    .wrapContentWidth(Alignment.Start)
                    .background(AppTheme.colors.background, RectangleShape)
                    .padding(vertical = Dimen.five, horizontal = Dimen.imagePadding)
            )
        }
        Spacer(modifier = Modifier.height(Dimen.spacerPadding))
    }

    /**
     * Unlike headerItem, the row only wraps its content and has no spacer after it.
     */
    val trailingHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SubtitleText(
                text = stringResource(R.string.playerDetailsTrailingHeader).uppercase(),
                modifier = Modifier
                    .padding(end = Dimen.larger)
                    .wrapContentWidth(Alignment.Start)
                    .background(AppTheme.colors.background, RectangleShape)
                    .padding(vertical = Dimen.five, horizontal = Dimen.imagePadding)
            )
        }
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and it is tinted with the theme text
     * color.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "",
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            tint = AppTheme.colors.text
        )
    }

    /**
     * Same height as the gap after headerItem, which keeps the list spacing even.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimen.spacerPadding))
    }
}
