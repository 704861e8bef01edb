/*
 * Sends Firebase Analytics events through three methods: view-item events from string maps, custom
 * events whose keys and names come from TrackingKey and TrackingEvent ids, and screen views. The
 * map-based methods build a Bundle through mapToBundle before logging. The lazy analytics instance
 * is read in init, so FirebaseAnalytics.getInstance runs while the provider is being constructed.
 */
package ag.obraria.android.livescore.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class FirebaseTrackingProvider constructor(
    context: Context
) {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    init {
        // Create the analytics instance right away
        firebaseAnalytics
    }

    private fun mapToBundle(bundle: Bundle, map: Map<String, Serializable>) {
        for (data in map.entries) {
            // The slice keeps the last 100 characters: a 150-character string keeps indices
            // 50..149, a 30-character string gives maxOf(0, -70) = 0 and stays whole, and an empty
            // string yields the empty range 0..-1.
            when (val value = data.value) {
                // String values keep only their last 100 characters
                is String -> bundle.putString(data.key, value.slice(maxOf(0, value.length - 100) .. value.lastIndex))
                else -> bundle.putSerializable(data.key, data.value)
            }
        }
    }

    /**
     * Use for viewing pre-defined items. Nothing is logged for empty data.
     */
    fun logViewItem(data: Map<String, String>) {
        if (data.isNotEmpty()) {
            val bundle = Bundle()
            mapToBundle(bundle, data)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }
    }

    /**
     * Use for event logging.
     */
    fun logEvent(eventType: TrackingEvent, data: Map<TrackingKey, Serializable> = emptyMap()) {
        // The bundle is made even for empty data, so unlike logViewItem an event is always logged,
        // possibly with no parameters.
        val bundle = Bundle()
        if (data.isNotEmpty()) {
            // If two TrackingKey values share an id, mapKeys keeps only the later entry.
            mapToBundle(bundle, data.mapKeys { it.key.id })
        }

        firebaseAnalytics.logEvent(eventType.id, bundle)
    }

    /**
     * Use for logging screen views.
     */
    fun logScreenView(activity: Activity?, screen: TrackingScreen) = firebaseAnalytics.logEvent(
        "screen_view",
        Bundle().apply {
            // A null activity puts a null screen class into the bundle.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity?.javaClass?.simpleName)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.id)
        }
    )
}
