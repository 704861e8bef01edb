package com.ixsafen.blazesdk.logger.tasks

import com.google.gson.JsonObject
import com.ixsafen.blazesdk.networking.ApiClientHolder

// Returns null when the logger API has not been set up yet
internal suspend fun List<JsonObject>.syncLogsRequest() =
    ApiClientHolder.loggerApi?.sendLogs(logs = this)
