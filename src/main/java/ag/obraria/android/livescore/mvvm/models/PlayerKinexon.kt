/*
 * Builds a Player from just an id and two names, with nickname, nationality, gender and birth date
 * fixed at null.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.Player

class PlayerKinexon(
    id: Long,
    override var name: String,
    override var fullName: String
) : Player(id, name, fullName) {
    override val nickname: String? = null
    override val nationality: Country? = null
    override val gender: Gender? = null
    override val birthDate: Long? = null
}
