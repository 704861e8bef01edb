package com.callara.displaysdk.adrenderer.util;

import com.callara.displaysdk.adlifecycle.AdLifecycleController;
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus;
import com.callara.displaysdk.util.SdkConstants.MraidConstants.MraidOrientation;
import com.callara.displaysdk.util.SdkConstants.MraidConstants.MraidPlacementType;

import org.jetbrains.annotations.NotNull;

/**
 * The control methods available in ad rendering.
 */
public interface AdRendererControls {
    /**
     * Sets the ad margins.
     * @param left left margin of the ad.
     * @param top top margin of the ad.
     * @param right right margin of the ad.
     * @param bottom bottom margin of the ad.
     */
    void setMargins(int left, int top, int right, int bottom);

    /**
     * Hides the ad.
     */
    void hide();

    /**
     * Refreshes the ad view.
     */
    void refresh();

    /**
     * Sets the size of the ad view.
     * @param width the width of the ad view.
     * @param height the height of the ad view.
     */
    void setSize(int width, int height);

    /**
     * Sets the gesture enabled on the ad view.
     * @param forceOrientation the MRAID orientation.
     * @param enabled if the gesture can be used.
     */
    void setGestureEnabled(@NotNull MraidOrientation forceOrientation, boolean enabled);

    /**
     * Sets the bounds of the ad view.
     * @param left the left bound where the ad starts.
     * @param top the top bound where the ad starts.
     * @param width the width of the ad view.
     * @param height the height of the ad view.
     */
    void setBounds(int left, int top, int width, int height);

    /**
     * Sets the position of the ad view.
     * @param left the left position where the ad starts.
     * @param top the top position where the ad starts.
     */
    void setPosition(int left, int top);

    /**
     * Loads the ad content.
     * @param content the content of the ad.
     * @param resizedUrl the resized url.
     * @param closeButtonStyle the close button style.
     * @param mraidEnabled the Mraid flag.
     * @param portrait the portrait flag.
     */
    void loadContent(@NotNull String content, @NotNull String resizedUrl, @NotNull String closeButtonStyle, boolean mraidEnabled, boolean portrait);

    /**
     * Sets the touch listener for the ad view.
     * @param placementType the MRAID placement type.
     */
    void setTouchListener(@NotNull MraidPlacementType placementType);

    /**
     * Sets the ad lifecycle controller.
     * @param lifecycleController the ad lifecycle controller.
     */
    void onAdLifecycleConfigured(@NotNull AdLifecycleController lifecycleController);

    /**
     * Checks if the url can be handled.
     * @param url the url to check.
     */
    boolean canHandleUrl(@NotNull String url);

    /**
     * Sets the viewability listener.
     * @param viewabilityStatus viewability status for the ad view.
     */
    void setViewabilityListener(@NotNull ViewabilityStatus viewabilityStatus);
}
