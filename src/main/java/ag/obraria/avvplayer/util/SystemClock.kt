/*
 * Supplies LocaleInfo from the running system: the default locale, current wall-clock millis and
 * no display name.
 */
package ag.obraria.avvplayer.util

import java.util.Locale

class SystemClock : LocaleInfo {
    override fun getDisplayName(): String? = null

    override fun locale(): Locale = Locale.getDefault()
    override fun getTimestamp() = System.currentTimeMillis()

}
