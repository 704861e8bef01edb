/*
 * Declares a sealed base type for player actions, with no members of its own.
 */
package com.ixsafen.blazesdk.players.viewmodels

internal sealed class PlayerAction
