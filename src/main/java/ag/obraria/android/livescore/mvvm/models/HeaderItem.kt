/*
 * Serializable header entry settings; only iconNormalActive can change after construction, and
 * iconAlternate falls back to iconNormal when omitted.
 */
package ag.obraria.android.livescore.mvvm.models

import java.io.Serializable

class HeaderItem(
    val actionType: HeaderItemAction? = null,
    val isBuiltIn: Boolean = false,
    var iconNormalActive: Boolean = true,
    val iconNormal: Int,
    val iconAlternate: Int = iconNormal,
    val itemDropDownMenu: List<Int>? = null
) : Serializable
