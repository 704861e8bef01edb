/*
 * Gson-mapped universal link settings: sharing texts, sharing paths, share domain, share protocol
 * and a list of valid protocols. Every parameter defaults to null, so @JvmOverloads also yields a
 * no-argument constructor.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UniversalLinksConfigurationDto @Keep @JvmOverloads constructor(
    @SerializedName(value = "sharingCopy")
    val sharingCopy: SharingCopyDto? = null,
    @SerializedName(value = "sharingPath")
    val sharingPath: SharingPathDto? = null,
    @SerializedName(value = "shareDomain")
    val shareDomain: String? = null,
    @SerializedName(value = "shareProtocol")
    val shareProtocol: String? = null,
    @SerializedName(value = "validProtocols")
    val validProtocols: List<String>? = null,
)
