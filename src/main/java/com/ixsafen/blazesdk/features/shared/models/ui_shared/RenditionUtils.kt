/*
 * Collects the non-null aspect ratios in order and keeps the first one for each label, so labels
 * A, B, A yield [A, B].
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import java.util.ArrayList
import java.util.HashSet

internal fun List<RenditionsModel>.distinctAspectRatios(): ArrayList<AspectRatioDimension> {
    val aspectRatios = ArrayList(this.mapNotNull { it.aspectRatio })

    val uniqueLabels = HashSet<String>()
    val uniqueAR = ArrayList<AspectRatioDimension>()

    for (ar in aspectRatios) {
        if (uniqueLabels.add(ar.label)) {
            uniqueAR.add(ar)
        }
    }
    return uniqueAR
}
