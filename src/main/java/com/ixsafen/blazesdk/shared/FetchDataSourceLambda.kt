/*
 * Suspend block that holds the arguments for one data source fetch and passes them, with the
 * optional result callback, to fetchDataSource when invoked.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.utils.managers.DataSourceFlows
import com.ixsafen.blazesdk.utils.managers.fetchDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchDataSourceLambda(
    private val userId: String,
    private val dataSourceType: BlazeDataSourceType,
    private val refresh: Boolean,
    private val callback: ((BlazeResult<BlazeDataSourceModel?>) -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        DataSourceFlows.flow
        // The fetch runs on the IO dispatcher, and invoke suspends until that block returns.
        withContext(Dispatchers.IO) {
            fetchDataSource(userId, dataSourceType, refresh, callback)
        }
    }
}
