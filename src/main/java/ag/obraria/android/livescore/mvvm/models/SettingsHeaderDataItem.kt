/*
 * Wraps one s value as an a item, passing 0 like SettingsDataItem.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.config.s
import ag.obraria.android.livescore.ui.a

class SettingsHeaderDataItem(val headerData: s) : a(0)
