package ag.srdxp.presentation

import androidx.lifecycle.ViewModelProvider

/**
 * Provides external references necessary for the presentation layer
 */
interface SRDxpPresentation {
    /**
     * Logging is activated if this returns true.
     */
    val logging: Boolean

    /**
     * Schedulers to use
     */
    val schedulers: SRDxpSchedulers

    /**
     * View model factory to use for view models
     */
    val viewModelFactory: ViewModelProvider.Factory
}
