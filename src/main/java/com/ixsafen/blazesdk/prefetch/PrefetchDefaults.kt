package com.ixsafen.blazesdk.prefetch

/** The prefetch callbacks used when the caller has none of its own. */
internal object PrefetchDefaults : PrefetchCallback
