package com.ixsafen.blazesdk.players.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * LaunchedEffect to track scroll state
 */
private suspend fun ScrollInProgressEffect(listState: LazyListState, isScrolling: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, the flag keeps its previous value.
    if (listState.isScrollInProgress) {
        isScrolling.value = true
    } else {
        // Keep the scrolling flag set for one second after scrolling stops
        delay(1.seconds)
        isScrolling.value = false
    }
}
