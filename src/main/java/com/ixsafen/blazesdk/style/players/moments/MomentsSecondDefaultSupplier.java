/*
 * Supplies the moments player's second default button style as a no-argument function, where each
 * invoke delegates to BlazeMomentsPlayerButtonsStyle.secondDefaultStyle().
 */
package com.ixsafen.blazesdk.style.players.moments;

import kotlin.jvm.functions.Function0;

public final class MomentsSecondDefaultSupplier implements Function0<BlazeMomentsPlayerButtonsStyle> {

    public MomentsSecondDefaultSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final BlazeMomentsPlayerButtonsStyle invoke() {
        BlazeMomentsPlayerButtonsStyle defaultStyle;
        defaultStyle = BlazeMomentsPlayerButtonsStyle.secondDefaultStyle();
        return defaultStyle;
    }

    /**
     * The int argument is unused, so this builds the same supplier.
     */
    public MomentsSecondDefaultSupplier(int i) {
    }
}
