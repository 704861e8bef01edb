/*
 * Supplies the logout dialog texts from string resources, read once when the object is built.
 */
package ag.srdxp.ui.values.impl

import ag.srdxp.presentation.R
import ag.srdxp.ui.values.SRDxpAppStrings

import android.content.Context

internal open class DefaultAppStrings(context: Context) : SRDxpAppStrings {
    override val logoutAlertMessage: String = context.getString(R.string.logoutAlertMessage)
    override val logoutAlertTitle: String = context.getString(R.string.logoutAlertTitle)

    /**
     * The dialog buttons reuse the generic yes and no strings.
     */
    override val logoutAlertPositiveButtonText: String = context.getString(R.string.yes)

    override val logoutAlertNegativeButtonText: String = context.getString(R.string.no)
}
