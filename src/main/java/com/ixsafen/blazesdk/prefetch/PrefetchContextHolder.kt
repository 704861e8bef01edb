/*
 * Holds an application Context for prefetch code; its companion is empty.
 */
package com.ixsafen.blazesdk.prefetch

import android.content.Context

class PrefetchContextHolder(
    applicationContext: Context,
) {
    val context: Context = applicationContext

    companion object
}
