/*
 * Room implementation of the liked-status store, built around one RoomDatabase and three statement
 * helpers created once in the constructor. Each write first asserts it is not inside a suspending
 * transaction, then runs between beginTransaction and endTransaction and marks success only after
 * the statement finishes, so an exception leaves the transaction uncommitted. The update and
 * delete statements are acquired per call and released in finally. isLiked runs a one-parameter
 * query on videos_liked_status and maps a missing row to false.
 */
package com.ixsafen.blazesdk.features.videos.players.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class VideoLikedDaoImpl extends VideoLikedDao {
  public final RoomDatabase __db;

  public final VideoLikedStatusInsertionAdapter __insertAdapter;

  public final UpdateLikedStatusStatement __updateAdapterOfVideoLikedStatus;

  public final DeleteAllLikedStatusesStatement __deletionAdapterOfVideoLikedStatus;

  // All three helpers are bound to the same database as the DAO, so their statements run inside
  // the transactions opened here.
  public VideoLikedDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new VideoLikedStatusInsertionAdapter(__db);
    this.__updateAdapterOfVideoLikedStatus = new UpdateLikedStatusStatement(__db);
    this.__deletionAdapterOfVideoLikedStatus = new DeleteAllLikedStatusesStatement(__db);
  }

  @Override
  public long insertLikedStatus(final VideoLikedStatus likedStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id that insertAndReturnId produces for the written row.
      long _result = __insertAdapter.insertAndReturnId(likedStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLikedStatus(final String videoId, final boolean isLiked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfVideoLikedStatus.acquire();
    // Index 1 binds the flag as 1 or 0 and index 2 binds the video id. This order must match the
    // placeholders in the statement's SQL.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isLiked ? 1L : 0L);
    _argIndex = 2;
    // A null id binds SQL NULL rather than failing.
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows changed, which is 0 when no row matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to its helper even when execution throws, so it
      // can be acquired again.
      __updateAdapterOfVideoLikedStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllLikedStatuses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deletionAdapterOfVideoLikedStatus.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfVideoLikedStatus.release(_stmt);
    }
  }

  @Override
  public boolean isLiked(final String videoId) {
    final String _sql = "SELECT is_liked FROM videos_liked_status WHERE video_id == ?";
    // Query object with one bind slot, returned to Room's pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row is read: a stored 1 gives true, 0 gives false, and no row gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
