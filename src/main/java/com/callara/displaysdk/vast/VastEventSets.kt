/*
 * Holds the consumable and non-consumable VAST event types as string sets, built once for quick
 * membership checks.
 */
package com.callara.displaysdk.vast

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils

internal object VastEventSets {
    val consumableEventSet: HashSet<String> =
        CoreUtils.VastEventType.CONSUMABLE_EVENTS.map { it.toString() }.toHashSet()
    val nonConsumableEventSet: HashSet<String> =
        CoreUtils.VastEventType.NON_CONSUMABLE_EVENTS.map { it.toString() }.toHashSet()
}
