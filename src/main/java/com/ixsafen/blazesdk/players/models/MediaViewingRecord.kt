/*
 * Holds where viewing stopped: item id, index and playback position, plus an optional preview
 * image and snapshot.
 */
package com.ixsafen.blazesdk.players.models

import android.graphics.Bitmap

data class MediaViewingRecord(
	val lastViewedItemId: String,
	val lastViewedItemIndex: Int,
	val lastViewedItemPlayingPosition: Long,
	val previewImageUrl: String?,
	val lastSnapshotOfLastViewedItemBitmap: Bitmap?,
)
