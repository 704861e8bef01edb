package com.ixsafen.blazesdk.analytics

/** Analytics back end; its calls join with the analytics sync jobs. */
internal interface AnalyticsApi
