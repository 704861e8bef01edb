/*
 * Pairs an id with its read flag, compared by value.
 */
package com.ixsafen.blazesdk.shared.services

internal data class EntryPointReadable(val id: String, val isRead: Boolean)
