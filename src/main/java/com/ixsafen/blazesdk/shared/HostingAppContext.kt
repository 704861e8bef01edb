package com.ixsafen.blazesdk.shared

import android.content.Context
import java.lang.ref.WeakReference

/** The host's latest context (an activity where one is known), held weakly. */
class HostingAppContext {
    private var contextRef: WeakReference<Context>? = null

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun getContext(): Context? = contextRef?.get()

    /** The app context an interaction passed last (its keys and values as the interaction gave them). */
    var appContext: Map<String, Any?> = emptyMap()
        private set

    fun setContext(appContext: Map<String, Any?>) {
        this.appContext = appContext
    }
}
