/*
 * Hands out Timber trees tagged with a fixed app tag plus an optional suffix.
 */
package ag.srdxp.presentation

import timber.log.Timber

object SRDxpTimber {
    private const val appTag = "SRDxpApplication"

    fun log(message: String? = null): Timber.Tree {
        return Timber.tag("$appTag ${message ?: ""}")
    }
}
