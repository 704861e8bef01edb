package com.ixsafen.blazesdk.interactions

/**
 * What an interaction shown over a moment (poll, quiz, ...) asks of the moments player: to take
 * the viewer's answer, to take the app context the interaction reports, to move to the previous or
 * next moment, to pause and resume playback and to show the interaction view once it is ready.
 */
interface InteractionCallback {
    fun onResponse(response: String)

    fun setAppContext(appContext: Map<String, Any>)

    fun onPrevious()

    fun pausePlayback()

    fun resumePlayback()

    fun onInteractionShown()

    fun onNext()
}
