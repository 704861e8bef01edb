package com.ixsafen.blazesdk.players.models

/** Content the viewer can like, with its likes count. */
internal interface LikeableContent {
    val likedState: Boolean
    val currentLikesCount: Int
    /** Below this count the likes are not shown. */
    val likesDisplayThreshold: Int
    fun updateLiked(liked: Boolean)
    fun updateLikesCount(count: Int)
}

/** Content known by an id. */
internal interface IdentifiableContent {
    fun getContentId(): String
}

/** Content with a thumbnail image. */
internal interface ThumbnailSource {
    fun getThumbnailUrl(): String?
}
