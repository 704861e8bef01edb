package com.ixsafen.blazesdk.logger

/** Names one kind of remote log entry. */
interface LogIdentifier {
    val value: String
    val defaultMessage: String
}
