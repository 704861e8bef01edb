/*
 * Pushes progress to the current page: both values go to its progress display and the first
 * becomes caption time. Skipped while canUpdate is false.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

internal suspend fun MomentsPlayerRenderer.collectProgress(progress: Pair<Long, Long>) {
    val binding = this.binding
    if (!this.canUpdate()) return
    this.momentsAdapter?.updateProgress(binding.blazeMomentsPager.currentItem, progress.first, progress.second)
    this.momentsAdapter?.updateCaptionsTime(binding.blazeMomentsPager.currentItem, progress.first)
}
