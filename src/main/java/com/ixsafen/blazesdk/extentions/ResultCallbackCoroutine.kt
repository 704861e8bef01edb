package com.ixsafen.blazesdk.extentions

import com.ixsafen.blazesdk.shared.results.ErrorEvent

// Suspend block that hands the given result to the callback.
internal fun resultCallbackBlock(
    callback: (ErrorEvent?) -> Unit,
    result: ErrorEvent?,
): suspend () -> Unit = {
    callback(result)
}
