package com.ixsafen.blazesdk.app_configurations.models

/** Parts of the remote configuration a fetch refreshes. */
enum class AppConfigurationType {
    CONFIGURATIONS, ADS_CONFIGURATIONS, LOGGER_CONFIGURATIONS, UNIVERSAL_LINKS, RECOMMENDATIONS, EXPERIMENTS,
}
