package com.ixsafen.blazesdk.shared.results

import com.ixsafen.blazesdk.logger.LogIdentifier

/** An error that is also written to the remote log under its identifier. */
interface LogIdProvider {
    val logId: LogIdentifier
}
