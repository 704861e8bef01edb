package com.ixsafen.blazesdk.app_configurations.models.logger

data class LoggerConfig(
    val isEnabled: Boolean,
    val loggerBatchIntervalInSeconds: Int,
    val loggerMaxAllowedBatchSize: Int,
    val loggerMinAllowedBatchSize: Int,
    val logLevel: LogLevel,
    val ignoredLogs: List<IgnoredLogConfig>,
    val immediateLogLevel: LogLevel,
)
