/*
 * Stores each video's viewing state in the videos_viewed table. The interface declares three
 * calls: read rows for a list of ids, update the saved position, and insert-or-replace. The class
 * runs those calls directly on the RoomDatabase with SQL and ContentValues. Each of its methods
 * first asserts that it is not inside a suspending transaction.
 */
package com.ixsafen.blazesdk.features.videos.players.daos

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed

/** Read state and playback position of the videos the user watched. */
@Dao
internal interface VideoViewedDao {
    @Query("SELECT * FROM videos_viewed WHERE video_id IN (:videoIds)")
    fun getVideosViewed(videoIds: List<String>): List<VideoViewed>

    /** Returns the number of rows changed; 0 when the video has no row yet. */
    @Query("UPDATE videos_viewed SET last_viewed_ms = :lastViewedMs WHERE video_id = :videoId")
    fun updateVideoLastViewedMs(videoId: String, lastViewedMs: Float): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(videoViewed: VideoViewed)
}

/** Hand-written in place of Room's generated implementation of [VideoViewedDao]. */
internal class VideoViewedDao_Impl(private val db: RoomDatabase) : VideoViewedDao {
    override fun getVideosViewed(videoIds: List<String>): List<VideoViewed> {
        // An empty id list returns at once, without querying the database.
        if (videoIds.isEmpty()) return emptyList()
        db.assertNotSuspendingTransaction()
        // Builds one placeholder per id, so three ids give "?,?,?". The ids are bound in order
        // from the array rather than written into the SQL.
        val placeholders = videoIds.joinToString(",") { "?" }
        return db.query(
            "SELECT video_id, is_synced, last_viewed_ms, is_read FROM videos_viewed WHERE video_id IN ($placeholders)",
            videoIds.toTypedArray(),
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // Column indexes follow the SELECT order. The booleans are stored as integers,
                    // so any non-zero value reads as true.
                    add(VideoViewed(cursor.getString(0), cursor.getInt(1) != 0, cursor.getFloat(2), cursor.getInt(3) != 0))
                }
            }
        }
    }

    override fun updateVideoLastViewedMs(videoId: String, lastViewedMs: Float): Int {
        db.assertNotSuspendingTransaction()
        // Only last_viewed_ms is written; is_synced and is_read keep their stored values.
        val values = ContentValues().apply { put("last_viewed_ms", lastViewedMs) }
        return db.openHelper.writableDatabase.update(
            "videos_viewed", SQLiteDatabase.CONFLICT_NONE, values, "video_id = ?", arrayOf(videoId),
        )
    }

    override fun insert(videoViewed: VideoViewed) {
        db.assertNotSuspendingTransaction()
        val values = ContentValues().apply {
            put("video_id", videoViewed.videoId)
            put("is_synced", videoViewed.isSynced)
            put("last_viewed_ms", videoViewed.lastViewedMs)
            put("is_read", videoViewed.isRead)
        }
        // CONFLICT_REPLACE removes any row that clashes on a unique key before writing this one.
        db.openHelper.writableDatabase.insert("videos_viewed", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
