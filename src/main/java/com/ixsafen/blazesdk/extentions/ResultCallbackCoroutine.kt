package com.ixsafen.blazesdk.extentions

import com.ixsafen.blazesdk.shared.results.ErrorEvent2

// Suspend block that hands the given result to the callback.
internal fun resultCallbackBlock(
    callback: (ErrorEvent2?) -> Unit,
    result: ErrorEvent2?,
): suspend () -> Unit = {
    callback(result)
}
