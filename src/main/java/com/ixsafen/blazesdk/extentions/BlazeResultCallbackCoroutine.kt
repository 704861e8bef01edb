package com.ixsafen.blazesdk.extentions

import com.ixsafen.blazesdk.shared.results.BlazeResult

// Suspend block that hands the given result to the callback.
internal fun blazeResultCallbackBlock(
    callback: (BlazeResult) -> Unit,
    result: BlazeResult,
): suspend () -> Unit = {
    callback(result)
}
