/*
 * Keeps a weak reference to the activity most recently created, started or resumed, so other code
 * can reach it through getCurrentActivity without keeping it alive. It only updates once
 * registered as the application's activity lifecycle callbacks.
 */
package com.ixsafen.blazesdk.initialization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a finished activity can still be garbage collected; get() then yields null.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Returns null before any callback, after the tracked activity is destroyed, or once it has
     * been collected.
     */
    fun getCurrentActivity(): Activity? {
        return currentActivity?.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = WeakReference(activity)
        getCurrentActivity()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only forget the tracked activity if it is the one being destroyed
        if (currentActivity?.get() == activity) {
            getCurrentActivity()
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        getCurrentActivity()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        getCurrentActivity()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        getCurrentActivity()
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
        getCurrentActivity()
    }

    override fun onActivityStopped(activity: Activity) {
        getCurrentActivity()
    }
}
