/*
 * Team model used for caching and notifications. It defines value equality, a hash and a tracking
 * key, and a separate valuesEqual check for tracked copies.
 */
package ag.obraria.sdk.model.core

import ag.obraria.mdp.notifications.NotificationSubscribable
import ag.obraria.mdp.notifications.NotificationSubscription
import ag.obraria.mdp.notifications.SubscriptionTag
import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.utils.hashOf

open class Team(
        override val id: Long,
        open val name: String,
        open val mediumName: String? = null,
        open val abbr: String? = null,
        open val country: Country? = null,
        override val sportType: SportType,
        open val gender: Gender? = null,
        open val isYouth:  Boolean? = null) : ObrariaModel(), Trackable, NotificationSubscribable {
    /**
     * sportType is ignored here, and any Team subclass instance can equal a plain Team with the
     * same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Team) return false
        return id == other.id &&
                name == other.name &&
                mediumName == other.mediumName &&
                abbr == other.abbr &&
                country == other.country &&
                isYouth == other.isYouth &&
                gender == other.gender
    }

    override val tag: SubscriptionTag
        get() = SubscriptionTag.TEAM

    /**
     * Hashes a subset of the fields compared in equals, so equal teams still share a hash.
     */
    override fun hashCode(): Int {
        return hashOf(id, name, mediumName, abbr, country)
    }

    /**
     * Computed once on first access; for example id 7 and name "Lions" give "7|Lions".
     */
    override val trackingKey: String by lazy { "$id|$name" }

    override fun toSubscription(): NotificationSubscription {
        return super.toSubscription()
    }

    /**
     * Ignores id and name, which the tracking key already carries, and compares only country, abbr
     * and mediumName; a non-Team or null gives false.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        if(trackable!=null && trackable is Team){
            return this.country == trackable.country &&
                    this.abbr == trackable.abbr  &&
                    this.mediumName == trackable.mediumName
        }
        return false
    }

}
