package com.ixsafen.blazesdk.shared.results

/** A data source with nothing to ask for (no labels, ids or search text); nothing is fetched. */
internal class InvalidDataSourceError : ErrorEvent(
    errorCode = 1107,
    domain = ErrorDomain.ENTRY_POINT,
    reason = ErrorReason.FAILED_FETCHING_CONTENT,
    debugDescription = "The data source is invalid",
), Displayable {
    override var message: String = "Invalid data source"

    /** What was asked for, reported with the event. */
    var metadata: Map<String, String> = emptyMap()

    fun toResult(): ApiResult<Nothing> = this
}
