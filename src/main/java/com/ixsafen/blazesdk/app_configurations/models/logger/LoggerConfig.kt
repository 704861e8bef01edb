package com.ixsafen.blazesdk.app_configurations.models.logger

data class LoggerConfig(
    val isEnabled: Boolean,
    val loggerBatchIntervalInSeconds: Int,
    val loggerMaxAllowedBatchSize: Int,
    val loggerMinAllowedBatchSize: Int,
    val logLevel: LogLevel,
    val ignoredLogs: List<IgnoredLogConfig>,
    val immediateLogLevel: LogLevel,
) {
    /** The most logs sent in one batch. */
    val batchSize: Int get() = loggerMaxAllowedBatchSize

    /** The fewest stored logs worth a batch. */
    val minLogs: Int get() = loggerMinAllowedBatchSize

    /** Whether stored logs are sent; when off they are dropped unsent. */
    val isSyncEnabled: Boolean get() = isEnabled
}
