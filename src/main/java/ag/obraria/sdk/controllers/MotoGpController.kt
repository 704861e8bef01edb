/*
 * Motorbike controller set to the MotoGP sport type; every lookup is inherited.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType

class MotoGpController(
    sdk: SRSDK
) : MotorbikesController(sdk) {
    override val sportType: SportType = SportType.MOTO_GP
}
