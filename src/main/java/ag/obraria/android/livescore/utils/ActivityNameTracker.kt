/*
 * Tracks the simple class names of the most recently started activity and of the one started
 * before it, once registered as activity lifecycle callbacks. Only onActivityStarted changes
 * state, so previousActivityName follows start order and ignores resumes, stops and destroys.
 */
package ag.obraria.android.livescore.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityNameTracker : Application.ActivityLifecycleCallbacks {
    private var currentActivityName: String = ""
    var previousActivityName: String = ""

    /**
     * Example: starting A then B gives current B, previous A; returning to A gives current A,
     * previous B.
     */
    override fun onActivityStarted(activity: Activity) {
        // Update previous activity name before changing current activity name
        previousActivityName = currentActivityName
        // Update current activity name
        currentActivityName = activity.javaClass.simpleName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
