/*
 * Holds the singleton instance and the default ordered group of top stack buttons for the story
 * player, both set once at class initialization.
 */
package com.ixsafen.blazesdk.style.players.stories;

import java.util.List;

import kotlin.collections.h0;

public final class StoriesTopButtonsHolder {

    public static final List<BlazeStoryPlayerButtonsStyle.TopStackButtons> topStackButtons;
    public static final StoriesTopButtonsHolder INSTANCE = new StoriesTopButtonsHolder();

    static {
        // The array order (exit, mute, share, then captions) sets the order of the entries handed
        // to h0.y.
        topStackButtons = h0.y(new BlazeStoryPlayerButtonsStyle.TopStackButtons[]{BlazeStoryPlayerButtonsStyle.TopStackButtons.Exit.INSTANCE, BlazeStoryPlayerButtonsStyle.TopStackButtons.Mute.INSTANCE, BlazeStoryPlayerButtonsStyle.TopStackButtons.Share.INSTANCE, BlazeStoryPlayerButtonsStyle.TopStackButtons.Captions.INSTANCE});
    }
}
