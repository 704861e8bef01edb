package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo

/**
 * Model for placeholder data used to display content in the player before the actual content is loaded.
 */
internal data class PlayerPlaceholderModel(
	val shouldHideUntilLoaded: Boolean,
	val loadingBlock: (BlazeContentExtraInfo, (Playable) -> Unit) -> Unit,
) {
	/**
	 * Starts idle. PlaceholderLoader sets it to ready, then to Loaded once the playable arrives.
	 */
	var state: PlaceholderState = IdlePlayerState.instance

	/** Not shown while it waits for an ad that should appear only once loaded. */
	val isHidden: Boolean get() = shouldHideUntilLoaded && state !is PlaceholderState.Loaded

	/** Loads the ad with [extraInfo] (once); [callback] gets the loaded playable on the main thread. */
	fun requestAd(extraInfo: BlazeContentExtraInfo, callback: (Playable) -> Unit) {
		PlaceholderLoader(this, extraInfo, callback).load()
	}

	sealed class PlaceholderState {
		data class Loaded(val playable: Playable?) : PlaceholderState()
	}
}
