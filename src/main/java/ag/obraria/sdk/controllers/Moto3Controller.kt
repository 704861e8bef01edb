/*
 * Motorbike controller set to the Moto3 sport type; every lookup is inherited.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType

class Moto3Controller(
    sdk: SRSDK
) : MotorbikesController(sdk) {
    override val sportType: SportType = SportType.MOTO_3
}
