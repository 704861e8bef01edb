/*
 * Carries an optional settings item and a reset flag that defaults to false.
 */
package ag.obraria.android.livescore.mvvm.models

class SubscriptionModel(val currentItem: SettingsDataItem? = null, var resetToPrevious: Boolean = false) : BaseModel()
