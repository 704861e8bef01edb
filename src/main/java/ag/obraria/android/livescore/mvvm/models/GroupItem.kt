/*
 * Groups Contest matches under a title, with optional subtitle and key and two required flags.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Contest

data class GroupItem(
        val anyMatchToday: Boolean,
        val default:Boolean,
        val title: String,
        val subtitle:String?=null,
        val matches: List<Contest> = emptyList(),
        val key:Long?=null
)
