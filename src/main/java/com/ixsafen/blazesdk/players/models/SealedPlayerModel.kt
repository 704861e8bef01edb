/*
 * Declares an empty sealed base type for player models.
 */
package com.ixsafen.blazesdk.players.models

sealed class SealedPlayerModel
