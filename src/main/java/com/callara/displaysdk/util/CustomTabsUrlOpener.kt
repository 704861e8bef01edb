package com.callara.displaysdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

/**
 * A [LogSink] implementation that opens URLs.
 *
 * This class opens a URL in a custom tab, or in a regular browser if the custom tab
 * cannot be launched.
 */
internal class CustomTabsUrlOpener(private val context: Context) : LogSink {

    /**
     * Opens a URL in a custom tab or a regular browser.
     *
     * This method first attempts to use [CustomTabsIntent] to open the URL. If this fails
     * (e.g., if no custom tabs provider is available), it falls back to using a standard
     * [Intent.ACTION_VIEW] intent.
     *
     * If the provided [Context] is not an [android.app.Activity], the new task flag will be
     * added to the intent to ensure it can be launched correctly.
     *
     * @param url The URL to be opened.
     */
    override fun log(url: String) {
        val uri = Uri.parse(url)
        // Any Throwable falls through to the plain browser intent, including a missing custom tab
        // handler.
        try {
            val intent = CustomTabsIntent.Builder().build()
            // If calling application context then set the new task flag
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires NEW_TASK. This
                // assignment replaces any flags already set on the tab intent.
                intent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.launchUrl(context, uri)
        } catch (e: Throwable) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If calling application context then set the new task flag
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // This second launch is not guarded, so a failure here propagates to the caller.
            context.startActivity(intent)
        }
    }
}
