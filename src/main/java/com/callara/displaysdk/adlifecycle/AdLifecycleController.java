package com.callara.displaysdk.adlifecycle;

import android.view.View;

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig;
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityListener;
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus;
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils;
import com.callara.displaysdk.model.AdRequestConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the control methods available in ad rendering.
 */
public interface AdLifecycleController extends ViewabilityListener {
    /**
     * Attaches the view of the ad.
     * @param adPlayerView the view to be attached.
     */
    void attachAdView(@NotNull View adPlayerView);

    /**
     * Unloads the ad.
     * @param view the view to be unloaded.
     */
    void unloadAd(@Nullable View view);

    /**
     * Closes the ad view.
     * @param force whether closing is forced.
     */
    void closeAdView(boolean force);

    /**
     * Expands the ad view.
     * @param force whether expanding is forced.
     */
    void expandAdView(boolean force);

    /**
     * Refreshes the ad view.
     */
    void refreshAd();

    /**
     * Sets the delay.
     * @param duration the duration.
     */
    void setDelay(long duration);

    /**
     * Sets the ad state.
     * @param state the ad state.
     */
    void setAdState(int state);

    /**
     * Sets the mute state.
     * @param muted whether the ad is muted.
     */
    void setMuted(boolean muted);

    /**
     * Starts the timer for a given VAST event type.
     * @param adEventType the VAST event type.
     * @param delay how long to wait until the timer fires.
     */
    void startTimer(@NotNull CoreUtils.VastEventType adEventType, long delay);

    /**
     * Notifies the ad view has shown.
     */
    void onAdShown();

    /**
     * Notifies the ad has started.
     */
    void onAdStarted();

    /**
     * Notifies the ad is ready.
     */
    void onAdReady();

    /**
     * Notifies the ad view has attached.
     */
    void onAdAttached();

    /**
     * Notifies the ad view has detached.
     */
    void onAdDetached();

    /**
     * Notifies the ad has been refreshed.
     */
    void onAdRefresh();

    /**
     * Notifies the ad is visible.
     */
    void onAdVisible();

    /**
     * Notifies the ad that an error occurred.
     */
    void onAdError(@NotNull Exception e);

    /**
     * Adds a state listener.
     * @param stateListener the state listener.
     */
    void addStateListener(@NotNull AdLifecycleListener stateListener);

    /**
     * Loads the ad configuration.
     * @param adRequestConfig the ad request configuration.
     * @param remoteConfig the remote configuration.
     */
    Object loadAdConfig(@NotNull AdRequestConfig adRequestConfig, @NotNull RemoteConfig remoteConfig, @NotNull Continuation<? super Unit> continuation);

    /**
     * Called when the ad is clicked.
     * @param url the clicked url.
     */
    Object onAdClicked(@Nullable String url, @NotNull Continuation<? super Boolean> continuation);

    /**
     * The listener receives an Integer and a Boolean. The signature accepts null.
     */
    void setResultListener(@Nullable Function2<? super Integer, ? super Boolean, Unit> listener);

    /**
     * Returns null when no listener is held.
     */
    @Nullable
    Function2<Integer, Boolean, Unit> getResultListener();

    /**
     * @return the observers.
     */
    @NotNull
    List<AdLifecycleObserver> getObservers();

    /**
     * Sets the observers.
     * @param value the observers.
     */
    void setObservers(@NotNull List<AdLifecycleObserver> value);

    /**
     * @return the state listeners.
     */
    @NotNull
    List<AdLifecycleStateListener> getStateListeners();

    /**
     * Sets the state listeners.
     * @param value the state listeners.
     */
    void setStateListeners(@NotNull List<AdLifecycleStateListener> value);

    /**
     * @return the actions to be performed on viewability changes.
     */
    @NotNull
    List<Function1<ViewabilityStatus, Unit>> getActions();

    /**
     * Sets the actions to be performed on viewability changes.
     * @param value the actions.
     */
    void setActions(@NotNull List<Function1<ViewabilityStatus, Unit>> value);

    /**
     * The observer for ad state events.
     */
    interface AdLifecycleObserver {
        /**
         * Notifies the ad has been shown.
         */
        void onAdShown();

        /**
         * Notifies the ad has been hidden.
         */
        void onAdHidden();
    }

    /**
     * The listener for ad lifecycle state events.
     */
    interface AdLifecycleStateListener {
        /**
         * Notifies state has changed.
         */
        void onStateChanged();

        /**
         * Notifies the state of an error.
         * @param e the exception thrown.
         */
        void onStateError(@NotNull Exception e);

        /**
         * Notifies the state has changed to reset.
         */
        void onStateReset();
    }

    /**
     * Default argument helpers for the controller.
     */
    final class AdLifecycleControllerDefaults {
        /**
         * Runs closeAdView with its defaults filled in. Bit 0 of mask set means the caller left
         * out force, so force becomes false whatever value was passed. For example, mask 1 always
         * results in closeAdView(false).
         */
        public static void closeAdViewDefault(AdLifecycleController this_, boolean force, int mask, Object thiz) {
            // A non-null thiz is refused with UnsupportedOperationException before anything is
            // dispatched, so these helpers only serve plain calls on this_.
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeAdView");
            }
            // Only bit 0 is read here; any other bits in mask are ignored.
            if ((mask & 1) != 0) {
                force = false;
            }

            // The call goes through the interface, so the implementation's own closeAdView is the
            // one that runs.
            this_.closeAdView(force);
        }

        /**
         * Same rule as closeAdViewDefault: mask bit 0 forces force to false, and a non-null thiz
         * throws.
         */
        public static void expandAdViewDefault(AdLifecycleController this_, boolean force, int mask, Object thiz) {
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: expandAdView");
            }
            if ((mask & 1) != 0) {
                force = false;
            }

            this_.expandAdView(force);
        }

        /**
         * Mask bit 0 replaces url with null. The result is passed through unchanged: either the
         * Boolean result or the marker that the call suspended.
         */
        public static Object onAdClickedDefault(AdLifecycleController this_, String url, Continuation continuation, int mask, Object thiz) {
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAdClicked");
            }
            if ((mask & 1) != 0) {
                url = null;
            }

            // The raw continuation is cast to Continuation<? super Boolean>, so it must really be
            // one.
            return this_.onAdClicked(url, (Continuation<? super Boolean>) continuation);
        }
    }
}
