/*
 * Sharing settings from the remote configuration: copy, path, domain, protocol and the valid
 * protocols.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

data class UniversalLinksConfig(
    val sharingCopy: SharingCopy?,
    val sharingPath: SharingPath?,
    val shareDomain: String,
    val shareProtocol: String,
    val validProtocols: List<String>,
)
