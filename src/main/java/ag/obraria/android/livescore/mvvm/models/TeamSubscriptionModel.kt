/*
 * Holds subscribed ids and a mute flag, defaulting to empty and off.
 */
package ag.obraria.android.livescore.mvvm.models

class TeamSubscriptionModel(
        val subscribedList: List<Long> = mutableListOf(),
        val isMuteEnabled: Boolean = false
) : BaseModel()
