package com.ixsafen.blazesdk.interactions

/**
 * What an interaction shown over a player page (poll, quiz, ...) asks of its player: to show the
 * interaction view once it is ready, to pause and resume playback, to move to the next or previous
 * page, to submit the viewer's answer, to refresh the next/previous navigation state and to take
 * the app context the interaction reports.
 */
internal interface InteractionListener {
    fun showInteractionView()

    fun pausePlayback()

    fun resumePlayback()

    fun navigateNext()

    fun navigatePrevious()

    fun submitResponse(response: String)

    fun updateNextEnabled()

    fun updatePrevEnabled()

    fun setAppContext(appContext: Map<String, Any?>)
}
