/*
 * Base repository that holds an SRSDK and also returns it through sdk().
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.sdk.SRSDK

abstract class SDKRepository(val sdk: SRSDK) {

    fun sdk() = sdk

}
