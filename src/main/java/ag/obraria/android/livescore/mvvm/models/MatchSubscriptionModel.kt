/*
 * Model of a match's subscription and mute flags, both false by default.
 */
package ag.obraria.android.livescore.mvvm.models

class MatchSubscriptionModel(
    val isSubscribed: Boolean = false,
    val isMuteEnabled: Boolean = false
) : BaseModel()
