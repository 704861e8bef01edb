package ag.srdxp.presentation;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Provides external references necessary for the presentation layer
 */
public interface SRDxpPresentation {

    /**
     * Logging is activated if this returns true.
     */
    boolean getLogging();

    /**
     * Schedulers to use
     */
    @NotNull SRDxpSchedulers getSchedulers();

    /**
     * View model factory to use for view models
     */
    @NotNull ViewModelProvider.Factory getViewModelFactory();
}
