/*
 * Records a fragment with its container id and tag; the fragment can be reassigned.
 */
package ag.srdxp.presentation.main

import androidx.fragment.app.Fragment

data class BackStackItem(
    var fragment: Fragment,
    val containerId: Int,
    val tag: String
)
