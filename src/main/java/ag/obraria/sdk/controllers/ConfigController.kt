/*
 * Fetches languages from the SDK's FISHNET data source and passes both callbacks straight through
 * to it.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.model.Language

class ConfigController(
    val sdk: SRSDK,
) {
    fun getLanguages(
        onSuccess: (List<Language>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        sdk.getDataSource(DataSourceType.FISHNET).loadLanguages(onSuccess, onFailure)
    }
}
