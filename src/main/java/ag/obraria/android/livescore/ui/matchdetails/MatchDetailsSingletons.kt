/*
 * Holds a back-arrow icon lambda tinted from the app theme, stored on an object so every caller
 * gets the same instance.
 */
package ag.obraria.android.livescore.ui.matchdetails

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ag.obraria.android.livescore.ui.theme.AppTheme

internal object MatchDetailsSingletons {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the start alignment keeps it at
     * the start edge.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            tint = AppTheme.colors.iconTint
        )
    }
}
