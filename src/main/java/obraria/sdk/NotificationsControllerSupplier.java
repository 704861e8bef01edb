/*
 * Exposes SRSDK.sharedNotificationsController() as a no-argument Kotlin function, so it can be
 * fetched on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class NotificationsControllerSupplier implements Function0 {
    public NotificationsControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedNotificationsController();
    }

    public NotificationsControllerSupplier(int i) {
    }
}
