package com.ixsafen.blazesdk.shared.results

/** Marks an error result whose call was already retried by its caller; the batch it belongs to is not kept. */
internal interface RetryableError
