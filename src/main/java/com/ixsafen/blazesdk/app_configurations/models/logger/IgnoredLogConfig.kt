package com.ixsafen.blazesdk.app_configurations.models.logger

/** A log identifier that is not sent for the given SDK type and versions. */
data class IgnoredLogConfig(
    val logIdentifier: String,
    val sdkType: String,
    val applyFromVersion: String?,
    val applyBelowVersion: String?,
    val applySpecificVersions: List<String>?,
) {
    companion object {
        val defaultIgnoredLogs: List<IgnoredLogConfig> = emptyList()
    }
}
