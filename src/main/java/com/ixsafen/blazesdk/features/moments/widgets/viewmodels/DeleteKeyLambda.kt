/*
 * Removes the widget's current key from the repository, reading the key when invoked rather than
 * when constructed.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository

internal class DeleteKeyLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        val key = viewModel.currentKey()
        val repository = MomentsRepository
        repository.deleteKey(key)
    }
}
