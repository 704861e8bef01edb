/*
 * Runs a placeholder's loading block at most once and publishes its result. load moves the
 * placeholder from idle to ready before starting, so later calls return early. When the block
 * delivers a playable, the state becomes Loaded and then the callback runs, both on the main
 * thread.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaceholderLoader(
	private val placeholder: PlayerPlaceholderModel,
	private val info: BlazeContentExtraInfo,
	private val callback: (Playable) -> Unit
) {

	private companion object {
		private fun onPlayableLoaded(
			placeholder: PlayerPlaceholderModel,
			callback: (Playable) -> Unit,
			playable: Playable
		) {
			BlazeSDK.dispatchOnMain {
				placeholder.state = PlayerPlaceholderModel.PlaceholderState.Loaded(playable)
				callback(playable)
			}
		}
	}

	fun load() {
		if (placeholder.state != IdlePlayerState.instance) return
		placeholder.state = ReadyPlayerState.instance
		placeholder.loadingBlock(info) {
			onPlayableLoaded(placeholder, callback, it)
		}
	}
}
