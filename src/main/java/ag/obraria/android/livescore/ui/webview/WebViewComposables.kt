/*
 * Provides left and right arrow icons, each 50 dp with a fixed content description. They are
 * wrapped as stored composable lambdas so callers can pass them where a composable content slot is
 * expected.
 */
package ag.obraria.android.livescore.ui.webview

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WebViewComposables {

    val keyboardLeftLambda = @Composable {
        keyboardLeftIcon()
    }

    val keyboardRightLambda = @Composable {
        keyboardRightIcon()
    }

    @Composable
    private fun keyboardRightIcon() {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            "keyboard_right",
            modifier = Modifier.size(50.dp)
        )
    }

    @Composable
    private fun keyboardLeftIcon() {
        // Auto-mirrored icons flip in right-to-left layouts, so this left arrow points right
        // there.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            "keyboard_left",
            modifier = Modifier.size(50.dp)
        )
    }
}
