/*
 * Supplies the story player's first default button style as a no-argument function, where each
 * invoke delegates to BlazeStoryPlayerButtonsStyle.firstDefaultStyle().
 */
package com.ixsafen.blazesdk.style.players.stories;

import kotlin.jvm.functions.Function0;

public final class StoriesFirstDefaultSupplier implements Function0<BlazeStoryPlayerButtonsStyle> {

    public StoriesFirstDefaultSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final BlazeStoryPlayerButtonsStyle invoke() {
        BlazeStoryPlayerButtonsStyle defaultStyle;
        defaultStyle = BlazeStoryPlayerButtonsStyle.firstDefaultStyle();
        return defaultStyle;
    }

    /**
     * The int argument is unused, so this builds the same supplier.
     */
    public StoriesFirstDefaultSupplier(int i) {
    }
}
