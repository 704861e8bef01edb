/*
 * Holds two composable lambdas for the team details screen, one drawing a back arrow icon and one
 * showing the shared loading screen. Both are built once as companion fields, and the instance
 * methods hand back those same objects on every call, so callers always get the same lambda
 * reference.
 */
package ag.obraria.android.livescore.ui.teamdetails

import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable lambdas of the team details screen, created once and shared.
 */
internal class TeamDetailsComposableSingletonsKt {
    companion object {
        @JvmField
        val instance = TeamDetailsComposableSingletonsKt()

        private val loadingLambda: @Composable () -> Unit = { Loading() }

        private val backIconLambda: @Composable () -> Unit = { BackIcon() }

        @Composable
        private fun BackIcon() {
            // The icon takes its tint from the app theme and, when given more width than it needs,
            // sits at the start edge.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                tint = AppTheme.colors.icon
            )
        }

        @Composable
        private fun Loading() {
            LoadingScreen()
        }
    }

    fun backIconContent(): @Composable () -> Unit {
        return backIconLambda
    }

    fun loadingContent(): @Composable () -> Unit {
        return loadingLambda
    }
}
