/*
 * Holds the singleton instance and the default ordered group of bottom stack buttons for the
 * moments player, both set once when the class initializes.
 */
package com.ixsafen.blazesdk.style.players.moments;

import java.util.List;

import kotlin.collections.h0;

public final class MomentsBottomButtonsHolder {

    public static final List<BlazeMomentsPlayerButtonsStyle.BottomStackButtons> bottomStackButtons;
    public static final MomentsBottomButtonsHolder INSTANCE;

    static {
        MomentsBottomButtonsHolder momentsBottomButtonsHolder = new MomentsBottomButtonsHolder();
        INSTANCE = momentsBottomButtonsHolder;
        // The array order (like, share, then captions) sets the order of the entries handed to
        // h0.y.
        bottomStackButtons = h0.y(new BlazeMomentsPlayerButtonsStyle.BottomStackButtons[]{BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Like.INSTANCE, BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Share.INSTANCE, BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Captions.INSTANCE});
    }
}
