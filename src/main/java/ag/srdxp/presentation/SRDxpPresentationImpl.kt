/*
 * Holds the domain, the schedulers and a view model factory, which by default is built from that
 * same domain and schedulers; when logging is true, construction plants a Timber DebugTree.
 */
package ag.srdxp.presentation

import ag.srdxp.domain.SRDxpDomain

import androidx.lifecycle.ViewModelProvider

import timber.log.Timber

class SRDxpPresentationImpl(
    val domain: SRDxpDomain,
    override val schedulers: SRDxpSchedulers = SRDxpSchedulers.default(),
    override val viewModelFactory: ViewModelProvider.Factory = SRDxpViewModelFactory(domain, schedulers),
    override val logging: Boolean
) : SRDxpPresentation {
    init {
        if (logging) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
