package com.ixsafen.blazesdk.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatusDao
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatusDao_Impl

/** Hand-written in place of Room's generated implementation of [BlazeDatabase]. */
internal class BlazeDatabase_Impl : BlazeDatabase() {

    override val interactionStatusDao: InteractionStatusDao by lazy { InteractionStatusDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT NOT NULL, " +
                        "`interacted_value` TEXT NOT NULL, PRIMARY KEY(`interaction_id`))"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `interactions_status`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "interactions_status")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `interactions_status`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        const val IDENTITY_HASH = "blaze_sdk_database_v1"
    }
}
