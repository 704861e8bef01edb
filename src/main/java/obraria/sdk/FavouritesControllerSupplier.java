/*
 * Exposes SRSDK.sharedFavouritesController() as a no-argument Kotlin function, so it can be
 * fetched on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class FavouritesControllerSupplier implements Function0 {
    public FavouritesControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedFavouritesController();
    }

    public FavouritesControllerSupplier(int i) {
    }
}
