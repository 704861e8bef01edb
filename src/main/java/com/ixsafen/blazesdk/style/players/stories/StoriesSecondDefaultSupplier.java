/*
 * Supplies the story player's second default button style as a no-argument function, where each
 * invoke delegates to BlazeStoryPlayerButtonsStyle.secondDefaultStyle().
 */
package com.ixsafen.blazesdk.style.players.stories;

import kotlin.jvm.functions.Function0;

public final class StoriesSecondDefaultSupplier implements Function0<BlazeStoryPlayerButtonsStyle> {

    public StoriesSecondDefaultSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final BlazeStoryPlayerButtonsStyle invoke() {
        BlazeStoryPlayerButtonsStyle defaultStyle;
        defaultStyle = BlazeStoryPlayerButtonsStyle.secondDefaultStyle();
        return defaultStyle;
    }

    /**
     * The int argument is unused, so this builds the same supplier.
     */
    public StoriesSecondDefaultSupplier(int i) {
    }
}
