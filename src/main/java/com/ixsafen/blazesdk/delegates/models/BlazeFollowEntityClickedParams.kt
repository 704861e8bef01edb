package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

import com.ixsafen.blazesdk.follow.models.BlazeFollowEntity

/**
 * Data class representing the parameters for when a follow/unfollow button is clicked.
 *
 * @property playerType The type of player where the follow action occurred.
 * @property sourceId The identifier of the source where the follow button was clicked.
 * @property newFollowingState The new following state (true if following, false if unfollowing).
 * @property followEntity The follow entity whose follow state was changed.
 */
@Keep
data class BlazeFollowEntityClickedParams(
    val playerType: BlazePlayerType,
    val sourceId: String,
    val newFollowingState: Boolean,
    val followEntity: BlazeFollowEntity
)
