/*
 * Model holding a list of settings items, empty by default.
 */
package ag.obraria.android.livescore.mvvm.models

class NotificationsModel(
    val items: List<SettingsDataItem> = emptyList()
) : BaseModel()
