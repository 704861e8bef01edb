/*
 * Holds, as an immutable value, an entry's id, optional source id, data-source text, player type
 * and related ids.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal data class EntryPointInfo(
    val entryId: String,
    val sourceId: String?,
    val dataSourceStringRepresentation: String,
    val playerType: BlazePlayerType,
    val ids: List<String>,
)
