/*
 * Holds a reusable composable lambda that draws a close icon tinted from the app theme.
 */
package ag.obraria.android.livescore.notifications.ui

import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object NotificationPermissionErrorComposables {

    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "",
            modifier = Modifier.size(30.dp),
            tint = AppTheme.colors.iconTint
        )
    }
}
