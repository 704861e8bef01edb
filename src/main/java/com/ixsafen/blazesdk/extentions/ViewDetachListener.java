package com.ixsafen.blazesdk.extentions;

import android.view.View;

import com.ixsafen.blazesdk.utils.models.OnceCancellable;

/**
 * Listener that detects when the view is detached from the window.
 * Once detached, it removes itself and cancels the provided callback.
 */
public final class ViewDetachListener implements android.view.View.OnAttachStateChangeListener {

    /**
     * The view this listener unregisters from; it should be the view it was added to.
     */
    public final android.view.View view;
    public final OnceCancellable callback;

    public ViewDetachListener(android.view.View view, OnceCancellable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(android.view.View v) {
        // No-op when attached
    }

    @Override
    public final void onViewDetachedFromWindow(android.view.View v) {
        // Unregistering before cancel means a later detach never reaches this listener again, so
        // cancel runs once per attach.
        view.removeOnAttachStateChangeListener(this);
        callback.cancel();
    }
}
