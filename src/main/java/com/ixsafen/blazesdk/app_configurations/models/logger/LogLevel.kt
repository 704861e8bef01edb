package com.ixsafen.blazesdk.app_configurations.models.logger

/** Log levels in rising order; a level passes a minimum when it is declared at or after it. */
enum class LogLevel {
    DEBUG, INFO, WARN, ERROR, CRITICAL;

    companion object {
        val defaultLogLevel = ERROR
        val defaultImmediateLogLevel = CRITICAL
    }
}
