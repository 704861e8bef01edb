/*
 * Holds lazy-list item lambdas as object properties; both of them render the same standings top
 * line.
 */
package ag.obraria.android.livescore.ui.livetable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object LiveStandingsSingletons {
    val topLineItem: @Composable LazyItemScope.() -> Unit = {
        StandingsTopLine()
    }

    val secondTopLineItem: @Composable LazyItemScope.() -> Unit = {
        StandingsTopLine()
    }
}
