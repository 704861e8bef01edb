/*
 * Converts pixel counts to dp using the system-wide display density.
 */
package ag.obraria.avvplayer.player.ui

import android.content.res.Resources

internal class DensityUtils {
    companion object {
        fun pxToDp(px: Int): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            // Float division, then toInt truncates toward zero: 3 px at density 2.0 gives 1.5,
            // returned as 1.
            return (px / displayMetrics.density).toInt()
        }
    }
}
