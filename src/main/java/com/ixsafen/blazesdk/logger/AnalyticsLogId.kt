/*
 * Log identifiers for failures of the analytics sync, each pairing its wire name with a default
 * message.
 */
package com.ixsafen.blazesdk.logger


/** Remote log entries of the analytics sync. */
internal enum class AnalyticsLogId(override val value: String, override val defaultMessage: String) : LogIdentifier {
    /**
     * The track and do-not-track batches have the same three failures: rejected as unprocessable,
     * not sent, or not removed from local storage after sending.
     */
    TRACK_UNPROCESSABLE_ENTITY("analytics_track_unprocessable_entity", "Analytics batch rejected as unprocessable"),
    TRACK_BULK_REMOTE_ERROR("analytics_track_bulk_remote_error", "Analytics batch could not be sent"),
    TRACK_LOCAL_STORAGE_DELETION_ERROR(
        "analytics_track_local_storage_deletion_error", "Sent analytics events could not be deleted",
    ),
    DO_NOT_TRACK_UNPROCESSABLE_ENTITY(
        "analytics_do_not_track_unprocessable_entity", "Do-not-track batch rejected as unprocessable",
    ),
    DO_NOT_TRACK_BULK_REMOTE_ERROR("analytics_do_not_track_bulk_remote_error", "Do-not-track batch could not be sent"),
    DO_NOT_TRACK_LOCAL_STORAGE_DELETION_ERROR(
        "analytics_do_not_track_local_storage_deletion_error", "Sent do-not-track events could not be deleted",
    ),
}
