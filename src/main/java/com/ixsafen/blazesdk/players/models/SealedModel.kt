/*
 * Declares an empty sealed root; its subclasses must share this package and module.
 */
package com.ixsafen.blazesdk.players.models

sealed class SealedModel
