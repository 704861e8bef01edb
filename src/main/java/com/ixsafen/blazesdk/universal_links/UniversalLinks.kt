package com.ixsafen.blazesdk.universal_links

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfig
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.players.models.Playable

/** The universal links (share links) settings of the remote app configuration, if it has them. */
internal fun getUniversalLinksConfig(): UniversalLinksConfig? =
    AppConfigs.appConfig?.universalLinksConfiguration

/**
 * Sharing is offered for a player when the app configuration has universal links with a share
 * domain and a sharing path for that player's content.
 */
internal fun isSharingEnabled(playerType: BlazePlayerType): Boolean {
    val config = getUniversalLinksConfig() ?: return false
    if (config.shareDomain.isBlank()) return false
    val path = config.sharingPath ?: return false
    return when (playerType) {
        BlazePlayerType.STORIES -> path.story.isNotBlank()
        BlazePlayerType.MOMENTS -> path.moment.isNotBlank()
        BlazePlayerType.VIDEOS -> path.video.isNotBlank()
    }
}

/** The text shared for [page]: the configured copy text (when there is one) and the link [url] under it. */
@Suppress("UNUSED_PARAMETER")
internal fun buildShareText(copyText: String?, page: Playable, url: String): String =
    listOfNotNull(copyText?.takeIf { it.isNotBlank() }, url).joinToString("\n")

/** The text shared for a video [page]: the configured video copy and its link; blank while sharing videos is off. */
internal fun buildShareLink(page: Playable): String {
    if (!isSharingEnabled(BlazePlayerType.VIDEOS)) return ""
    val url = page.getUniversalLink() ?: return ""
    return buildShareText(getUniversalLinksConfig()?.sharingCopy?.video, page, url)
}
