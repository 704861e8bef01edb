/*
 * Supplies accessibility node info for a host view with its collection info set to null, so the
 * node reports no collection.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityDelegateWithoutCollection : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.collectionInfo = null
    }
}
