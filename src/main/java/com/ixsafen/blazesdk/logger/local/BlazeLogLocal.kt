/*
 * Room entity for one row of blaze_logs: a request string, its level and timestamp, an immediate
 * flag that the DAO sorts on first, and an API scheme version.
 */
package com.ixsafen.blazesdk.logger.local

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import java.util.UUID

/**
 * id defaults to a random UUID rather than a Room-generated key, so inserting the same id again
 * replaces the row.
 */
@Keep
@Entity(tableName = "blaze_logs")
data class BlazeLogLocal(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val id: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "request")
    val request: String,

    @ColumnInfo(name = "level")
    val level: LogLevel,

    @ColumnInfo(name = "reporting_timestamp")
    val reportingTimestamp: String?,

    @ColumnInfo(name = "is_immediate")
    val isImmediate: Boolean,

    @ColumnInfo(name = "api_scheme_version")
    val apiSchemeVersion: String,
)
