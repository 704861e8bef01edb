/*
 * Shared composable lambdas for screen slots: a snackbar host slot that takes a SnackbarHostState,
 * and a back-arrow icon.
 */
package ag.obraria.android.livescore.ui.common

import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object CommonSnackbar {

    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = {
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the tint comes from the app
     * theme.
     */
    val arrowBackIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
            modifier = Modifier.wrapContentWidth(Alignment.Start),
            tint = AppTheme.colors.iconTint
        )
    }
}
