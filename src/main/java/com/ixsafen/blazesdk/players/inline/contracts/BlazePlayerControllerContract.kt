package com.ixsafen.blazesdk.players.inline.contracts

import androidx.annotation.Keep

/**
 * The controls a host holds over a player it embeds; the inline player contract
 * ([com.ixsafen.blazesdk.players.contracts.BlazeInlinePlayerContract]) adds the embedding calls.
 */
@Keep
interface BlazePlayerControllerContract
