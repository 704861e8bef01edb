package com.ixsafen.blazesdk.shared.results

/** The result of a request for a data source kind the repository does not fetch. */
internal object NotSupportedResult : ErrorResult() {
    override val message: String = "Data source not supported"
}
