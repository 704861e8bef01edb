package com.ixsafen.blazesdk.universal_links

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem

/**
 * The share link of this moment or video, of the form <scheme>://<host>/<sharingPath>/<id>, or
 * null when the app configuration has no universal links or no sharing path for its kind.
 */
internal fun Playable.getUniversalLink(): String? {
    val config = getUniversalLinksConfig() ?: return null
    val path = when (item) {
        is PlayerItem.MomentItem -> config.sharingPath?.moment
        is PlayerItem.VideoItem -> config.sharingPath?.video
        else -> null
    } ?: return null
    return "${config.shareProtocol}://${config.shareDomain}/$path/$id"
}
