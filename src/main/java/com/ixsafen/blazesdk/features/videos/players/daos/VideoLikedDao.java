/*
 * Contract for per-video liked flags: insert a status, update one by video id, clear all, and read
 * one flag.
 */
package com.ixsafen.blazesdk.features.videos.players.daos;

import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus;

public abstract class VideoLikedDao {
  public abstract long insertLikedStatus(VideoLikedStatus likedStatus);

  public abstract int updateLikedStatus(String videoId, boolean isLiked);

  public abstract void deleteAllLikedStatuses();

  public abstract boolean isLiked(String videoId);
}
