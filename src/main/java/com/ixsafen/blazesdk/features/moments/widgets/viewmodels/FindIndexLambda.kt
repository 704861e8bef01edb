/*
 * Posts the position stored for the widget's current key to indexLiveData, or null when the map
 * has no such key.
 */
package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

internal class FindIndexLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke(positions: HashMap<String, Int>) {
        val matching = positions.entries.find { entry -> entry.key == viewModel.currentKey() }
        val index = matching?.value
        viewModel.indexLiveData.postValue(index)
    }
}
