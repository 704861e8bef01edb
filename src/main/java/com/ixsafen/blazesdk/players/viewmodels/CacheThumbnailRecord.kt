/*
 * Builds a viewing record from a bitmap and stores it in the playback host's records map under the
 * view model's current entry id. If the host or the record is null, nothing is stored. Any
 * throwable is passed to the SDK's global catcher instead of propagating.
 */
package com.ixsafen.blazesdk.players.viewmodels

import android.graphics.Bitmap
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.players.PlayerEntryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class CacheThumbnailRecord(
    private val vm: PlayerViewModel,
    private val media: Bitmap,
) {
    suspend fun run() {
        try {
            val playbackHost: PlaybackHost = vm.playbackHost() ?: return
            val record: MediaViewingRecord = vm.createViewingRecord(media) ?: return
            val id = vm.currentEntryId()

            (playbackHost as PlayerEntryImpl).records[id] = record
        } catch (e: Throwable) {
            // This also catches a failed cast when the host is not a PlayerEntryImpl; the catcher
            // gets a null second argument.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
