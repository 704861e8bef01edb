/*
 * Bundles a team with its stadium, tournaments, manager and sport-specific details typed by T; all
 * are nullable.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.details.Details

data class TeamInfo<T : Details>(
        val team: Team?,
        val stadium: Stadium?,
        val tournaments: List<Tournament>?,
        val manager: Manager?,
        val details: T?
)
