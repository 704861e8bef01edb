/*
 * Compares two nullable lists of Trackable items: both null counts as equal, otherwise sizes must
 * match and each first-list item must equal its same-key partner.
 */
package ag.obraria.sdk.cache

object TrackingExtensions {

    // Generic method to check equality by elements
    infix fun <T : Trackable> List<T>?.equalTo(list2: List<T>?): Boolean {
        val list1 = this
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null || list1.size != list2.size) return false

        return list1.all { item1 ->
            val item2 = list2.find { it.trackingKey == item1.trackingKey }
            item1.valuesEqual(item2)
        }
    }
}
