/*
 * Stage model: a Tournament subtype that adds timing, category, parent-stage and contest data, and
 * subscribes to notifications under the STAGE tag.
 */
package ag.obraria.sdk.model.core

import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.SubscriptionTag
import ag.obraria.sdk.model.SportType

/**
 * Only id, sportType, name and currentSeasonId are forwarded to the Tournament constructor; its
 * third and sixth arguments get null, while tournamentId, abbr and contests live only on Stage.
 */
open class Stage(
        override val id: Long,
        open val tournamentId: Long? = null,
        override val sportType: SportType,
        override val name: String,
        open val abbr: String? = null,
        override val currentSeasonId: Long? = null,
        override val seasonType: SeasonType? = null,
        open val contests: List<Contest>? = null,
        val eventsStart: Long? = null,
        val stageStart: Long? = null,
        val stageEnd: Long? = null,
        val description : String? = null,
        val categoryId : Long? = null,
        val categoryName : String? = null,
        val parentStageName: String? = null,
        val stageType : String? = null,
        val isInProgress : Boolean? = null

) : Tournament(
        id,
        sportType,
        null,
        name,
        currentSeasonId,
        null
),NotificationSubscribable {
        /**
         * Fixed tag, so every stage subscribes as STAGE whatever its content.
         */
        override val tag: SubscriptionTag
                get() = SubscriptionTag.STAGE
}
