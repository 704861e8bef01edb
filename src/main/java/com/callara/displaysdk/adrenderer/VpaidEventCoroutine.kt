/*
 * Maps VPAID event names, each with an optional data string, to the matching renderer handler;
 * data is passed only to the time, error, volume, duration and click-through handlers.
 */
package com.callara.displaysdk.adrenderer

import kotlin.text.isNullOrBlank

suspend fun SASVpaidAdRenderer.vpaidEventCoroutine(event: String?, data: String?) {
    // Matching is exact and case-sensitive. "AdStarted" matches but does nothing, a null or
    // unlisted name falls through with no effect, and "AdClickThru" turns null or blank data into
    // null.
    when (event) {
        "AdStarted" -> {}
        "AdLoaded" -> invokeAdLoadedEvent()
        "AdPlaying" -> invokeAdPlayingEvent()
        "AdImpression" -> runImpressionTasks()
        "AdVideoStart" -> invokeAdVideoStartEvent()

        "AdVideoFirstQuartile" -> invokeAdFirstQuartileEvent()
        "AdVideoMidpoint" -> invokeAdMidPointEvent()
        "AdVideoThirdQuartile" -> invokeAdThirdQuartileEvent()
        "AdVideoComplete" -> invokeAdCompleteEvent()

        "AdSkipped" -> invokeAdSkippedEvent()

        "sasCurrentTime" -> invokeAdCurrentTimeEvent(data)

        "AdError" -> invokeAdErrorEvent(data)
        "AdPaused" -> invokeAdPausedEvent()
        "AdVolumeChange" -> invokeAdVolumeChange(data)
        "AdDurationChange" -> invokeAdDurationChangeEvent(data)
        "AdClickThru" -> invokeAdClickThruEvent(data.takeIf { !it.isNullOrBlank() })
    }
}
