/*
 * Holds three required strings, one each for story, moment and video.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

data class SharingCopy(
    val story: String,
    val moment: String,
    val video: String
)
