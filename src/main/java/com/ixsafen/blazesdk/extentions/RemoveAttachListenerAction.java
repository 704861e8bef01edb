package com.ixsafen.blazesdk.extentions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Removes a specific [OneShotAttachListener] from its associated [View].
 */
public final class RemoveAttachListenerAction implements Function0 {

    /**
     * Must be the view the listener was added to, or removal has no effect.
     */
    public final View view;
    public final OneShotAttachListener listener;

    public RemoveAttachListenerAction(View view, OneShotAttachListener listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    /**
     * Executes the removal of the attach state listener from the view.
     *
     * @return [Unit]
     */
    @Override
    public final Object invoke() {
        // Removing a listener the view does not hold changes nothing, so repeated invokes have no
        // further effect.
        view.removeOnAttachStateChangeListener(this.listener);
        return Unit.INSTANCE;
    }
}
