/*
 * Log identifiers for failures of the log sync itself, each pairing a wire name with a default
 * message.
 */
package com.ixsafen.blazesdk.logger

/** Remote log entries of the log sync itself. */
internal enum class LoggerLogId(override val value: String, override val defaultMessage: String) : LogIdentifier {
    LOCAL_STORAGE_DELETION_ERROR("logger_local_storage_deletion_error", "Sent logs could not be deleted"),
    UNPROCESSABLE_ENTITY("logger_unprocessable_entity", "Log batch rejected as unprocessable"),
    BULK_REMOTE_ERROR("logger_bulk_remote_error", "Log batch could not be sent"),
}
