/*
 * Suspends while the adapter updates progress bar visibility with 0 and false.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

internal suspend fun resumeProgressBarVisibility(adapter: MomentsPlayerAdapter): Any? = adapter.updateProgressBarVisibility(0, false)
