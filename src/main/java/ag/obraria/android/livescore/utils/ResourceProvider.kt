/*
 * Resolves string resource ids through the held context, returning an empty string for a null id.
 */
package ag.obraria.android.livescore.utils

import android.content.Context

class ResourceProvider(private val context: Context) {

    fun resolveString(resId: Int?): String = context.getString(resId ?: return "")
}
