/*
 * Holds a single shared instance and a reusable lazy-list item lambda that adds a vertical gap of
 * Dimen.larger.
 */
package ag.obraria.android.livescore.ui.matchdetails.timeline

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ag.obraria.android.livescore.ui.common.Dimen

internal class TimelineSingletons {
    companion object {
        val instance = TimelineSingletons()

        /**
         * Both are stored in the companion object, so they are built once.
         */
        val timelineItemLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier.height(
                    Dimen.larger
                )
            )
        }
    }
}
