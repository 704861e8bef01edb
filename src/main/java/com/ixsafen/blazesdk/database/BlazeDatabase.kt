package com.ixsafen.blazesdk.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal
import com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsTrackLocal
import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao
import com.ixsafen.blazesdk.features.videos.players.daos.VideoViewedDao
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatusDao
import com.ixsafen.blazesdk.logger.local.BlazeLogDao
import com.ixsafen.blazesdk.logger.local.BlazeLogLocal
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The SDK's local database. Its implementation ([BlazeDatabase_Impl]) and the DAO implementations
 * are written by hand (this build runs no Room code generation), for the DAOs the built code calls.
 */
@Database(
    entities = [
        InteractionStatus::class, VideoLikedStatus::class, VideoViewed::class,
        AnalyticsTrackLocal::class, AnalyticsDoNotTrackLocal::class, BlazeLogLocal::class,
    ],
    version = 4,
    exportSchema = false,
)
internal abstract class BlazeDatabase : RoomDatabase() {

    abstract val interactionStatusDao: InteractionStatusDao

    abstract val videosLikedDao: VideoLikedDao

    abstract val videosViewedDao: VideoViewedDao

    abstract val analyticsTrackDao: AnalyticsTrackDao

    abstract val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao

    abstract val loggerDao: BlazeLogDao

    companion object {
        private const val DATABASE_NAME = "blaze_sdk_database"

        @Volatile
        private var database: BlazeDatabase? = null

        /** Built on first use from the application the SDK holds; null until the SDK has one. */
        fun instance(): BlazeDatabase? = database ?: synchronized(this) {
            database ?: BlazeSDK.application?.let { application ->
                Room.databaseBuilder(application, BlazeDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { database = it }
            }
        }
    }
}
