/*
 * Supplies the moments player's first default button style as a no-argument function, where each
 * invoke delegates to BlazeMomentsPlayerButtonsStyle.firstDefaultStyle().
 */
package com.ixsafen.blazesdk.style.players.moments;

import kotlin.jvm.functions.Function0;

public final class MomentsFirstDefaultSupplier implements Function0<BlazeMomentsPlayerButtonsStyle> {

    public MomentsFirstDefaultSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final BlazeMomentsPlayerButtonsStyle invoke() {
        BlazeMomentsPlayerButtonsStyle defaultStyle;
        defaultStyle = BlazeMomentsPlayerButtonsStyle.firstDefaultStyle();
        return defaultStyle;
    }

    /**
     * The int argument is unused, so this builds the same supplier.
     */
    public MomentsFirstDefaultSupplier(int i) {
    }
}
