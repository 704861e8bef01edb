/*
 * Backs BlazeDatabase with a concrete class that hands out one DAO of each kind per database
 * instance and builds the open helper that creates, drops and opens the six tables. Room calls
 * createOpenHelper and createInvalidationTracker while the database is built. The open callback
 * creates the tables on a new file and drops and recreates them when the stored version differs
 * from VERSION, since BlazeDatabase's builder allows destructive migration. On every open it hands
 * the connection to the invalidation tracker. TABLES is the one list of names that dropping,
 * clearing and tracking share, so a new table must be added there as well as in createAllTables.
 */
package com.ixsafen.blazesdk.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDaoImpl
import com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsTrackDaoImpl
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDaoImpl
import com.ixsafen.blazesdk.features.videos.players.daos.VideoViewedDao
import com.ixsafen.blazesdk.features.videos.players.daos.VideoViewedDao_Impl
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatusDao
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatusDao_Impl
import com.ixsafen.blazesdk.logger.local.BlazeLogDao
import com.ixsafen.blazesdk.logger.local.BlazeLogDao_Impl

/** Hand-written in place of Room's generated implementation of [BlazeDatabase]. */
internal class BlazeDatabase_Impl : BlazeDatabase() {

    /**
     * Each DAO is built on first access and then kept for the life of this database instance, so
     * all callers share it.
     */
    override val interactionStatusDao: InteractionStatusDao by lazy { InteractionStatusDao_Impl(this) }
    override val videosLikedDao: VideoLikedDao by lazy { VideoLikedDaoImpl(this) }
    override val videosViewedDao: VideoViewedDao by lazy { VideoViewedDao_Impl(this) }
    override val analyticsTrackDao: AnalyticsTrackDao by lazy { AnalyticsTrackDaoImpl(this) }
    override val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao by lazy { AnalyticsDoNotTrackDaoImpl(this) }
    override val loggerDao: BlazeLogDao by lazy { BlazeLogDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // VERSION and the identity hash must match what the file stores: on open RoomOpenHelper
        // compares them and upgrades or rejects the file when they differ.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            // Every statement uses IF NOT EXISTS, so running this over existing tables leaves
            // their rows in place.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT NOT NULL, " +
                        "`interacted_value` TEXT NOT NULL, PRIMARY KEY(`interaction_id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `videos_liked_status` (`video_id` TEXT NOT NULL, " +
                        "`is_liked` INTEGER NOT NULL, PRIMARY KEY(`video_id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `videos_viewed` (`video_id` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, " +
                        "`last_viewed_ms` REAL NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`video_id`))"
                )
                // Both analytics tables have the same columns, with the row id assigned by SQLite.
                for (table in listOf("analytics_track", "analytics_do_not_track")) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`request` TEXT, `response` TEXT, `type` TEXT)"
                    )
                }
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `blaze_logs` (`id` TEXT NOT NULL, `request` TEXT NOT NULL, " +
                        "`level` TEXT NOT NULL, `reporting_timestamp` TEXT, `is_immediate` INTEGER NOT NULL, " +
                        "`api_scheme_version` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Runs before createAllTables when the version changes, so a version change
                // empties every table.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Room's query methods need this connection, and the invalidation tracker must be
                // set up on it before table changes can be reported.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Accepts any existing schema without comparing its columns, so the tables are used as
            // they are found.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // Builds the helper through the configured factory, under the configured file name, with
        // the callback above.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    /**
     * The two empty maps mean no shadow tables and no views; observers can only be notified about
     * the names in TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        // Rows are deleted but the tables stay. If any delete throws, endTransaction runs without
        // the success mark and all deletes are rolled back.
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        const val VERSION = 4
        const val IDENTITY_HASH = "blaze_sdk_database_v4"
        /**
         * Names used by drop, clear and invalidation tracking; each must match a table created in
         * createAllTables.
         */
        val TABLES = arrayOf(
            "interactions_status", "videos_liked_status", "videos_viewed", "analytics_track", "analytics_do_not_track",
            "blaze_logs",
        )
    }
}
