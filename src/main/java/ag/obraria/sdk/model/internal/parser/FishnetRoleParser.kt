/*
 * Turns a feed role into a Role, converting start and end to UTC longs and preferring shirt over
 * shirtnumber.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Role
import ag.obraria.sdk.model.internal.FishnetRole

internal fun FishnetRole.make(): Role {
    return Role(
        id = this._id,
        name = this.name,
        start = this.start?.utcLong(),
        end = this.end?.utcLong(),
        active = this.active,
        team = this.team?.make(),
        shirt = this.shirt ?: this.shirtnumber
    )
}
