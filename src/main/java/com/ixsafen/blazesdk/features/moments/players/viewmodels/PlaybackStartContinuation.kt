/*
 * Suspends on the view model's first-time-visit check and returns what it yields.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

internal suspend fun playbackStart(viewModel: MomentsPlayerViewModel): Any? = viewModel.checkFirstTimeVisit()
