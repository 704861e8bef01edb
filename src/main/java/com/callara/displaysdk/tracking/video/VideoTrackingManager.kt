/*
 * Turns video player callbacks into VAST tracking fires. Each onVideoEvent call passes the event
 * type and a one-entry variable map, built from the playback offset, to fireVastEvent.
 * getDefaultMacros supplies the app bundle, the SDK name, the library version and the IAB
 * frameworks string to VastParser.buildMacros.
 */
package com.callara.displaysdk.tracking.video

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.EventSource
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoEventTracker
import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.coresdkdisplay.vast.VastParser
import com.callara.displaysdk.util.BuildInfo
import com.callara.displaysdk.util.DefaultBuildInfo

class VideoTrackingManager(
    eventFactory: EventSource, private val iabFrameworksString: String?, private val sasLibraryInfo: BuildInfo = DefaultBuildInfo,
    private val appBundle: String? = JsonUtils.context?.let { AppUtils.getApplicationContext(it).packageName }
) : VideoEventTracker(eventFactory, HashMap()), VideoTrackingListener {


    override fun onVideoEvent(videoEvent: CoreUtils.VastEventType, offset: Long) =
        fireVastEvent(videoEvent, getVariables(offset))

    // The offset arrives in milliseconds and is written as seconds, so 1500 gives "1.5"; any
    // negative offset is written as "-1".
    private fun getVariables(offset: Long): Map<String, String> =
        hashMapOf(
            "num1={[eventValue]}" to if (offset >= 0) "${offset.toDouble() / 1000}" else "-1"
        )

    override fun getDefaultMacros(): Map<String, String> = VastParser.buildMacros(appBundle, "Callara", sasLibraryInfo.version, iabFrameworksString)

}
