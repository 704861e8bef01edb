/*
 * Holds the SQL that the liked-status DAO runs against the videos_liked_status table. An insertion
 * adapter binds a video id and a liked flag, one shared statement sets is_liked for a video id,
 * and another deletes every row.
 */
package com.ixsafen.blazesdk.features.videos.players.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus;

/**
 * The statements of {@link VideoLikedDaoImpl}, written by hand in place of Room's generated ones.
 * An insert of a video that already has a row is ignored and returns -1.
 */
final class VideoLikedStatusInsertionAdapter extends EntityInsertionAdapter<VideoLikedStatus> {
  VideoLikedStatusInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected String createQuery() {
    return "INSERT OR IGNORE INTO `videos_liked_status` (`video_id`,`is_liked`) VALUES (?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement statement, VideoLikedStatus entity) {
    statement.bindString(1, entity.getVideoId());
    // SQLite has no boolean type, so liked is stored as 1 and not liked as 0.
    statement.bindLong(2, entity.isLiked() ? 1L : 0L);
  }
}

final class UpdateLikedStatusStatement extends SharedSQLiteStatement {
  UpdateLikedStatusStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected String createQuery() {
    // is_liked is the first placeholder and video_id the second, so the values must be bound in
    // that order.
    return "UPDATE videos_liked_status SET is_liked = ? WHERE video_id = ?";
  }
}

final class DeleteAllLikedStatusesStatement extends SharedSQLiteStatement {
  DeleteAllLikedStatusesStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected String createQuery() {
    // With no WHERE clause, this statement empties the whole table.
    return "DELETE FROM videos_liked_status";
  }
}
