/*
 * Wraps an r value with mutable selected and enabled flags, passing 0 to a.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.config.r
import ag.obraria.android.livescore.ui.a

class SettingsDataItem(val notificationSettsConfig: r, var isSelected: Boolean, var isEnabled: Boolean) : a(0)
