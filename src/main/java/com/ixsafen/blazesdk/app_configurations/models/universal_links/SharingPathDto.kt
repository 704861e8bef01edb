/*
 * Nullable story, moment and video strings, whose JSON keys are the property names.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

import androidx.annotation.Keep

data class SharingPathDto @Keep @JvmOverloads constructor(
    val story: String?,
    val moment: String?,
    val video: String?
)
