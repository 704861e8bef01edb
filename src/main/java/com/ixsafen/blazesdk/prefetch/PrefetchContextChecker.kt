/*
 * A checker constructed from an application Context, which it does not store.
 */
package com.ixsafen.blazesdk.prefetch

import android.content.Context

class PrefetchContextChecker(
    applicationContext: Context,
)
