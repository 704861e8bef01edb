/*
 * Asks the view model to remove expired content when the widget's key maps to a date already in
 * the past. Keys that are absent are ignored.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import java.util.Date
import java.util.HashMap

internal class ExpiryCheckLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke(entries: HashMap<String, Date>) {
        val key = viewModel.currentKey()
        val entryDate = entries[key]
        if (entryDate != null) {
            val now = Date()
            if (entryDate.before(now)) {
                viewModel.removeExpired()
            }
        }
    }
}
