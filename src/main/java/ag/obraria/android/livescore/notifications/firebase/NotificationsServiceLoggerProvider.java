/*
 * Zero-argument function object that returns NotificationsService.createLogger() each time it is
 * invoked.
 */
package ag.obraria.android.livescore.notifications.firebase;

import kotlin.jvm.functions.Function0;

public final class NotificationsServiceLoggerProvider implements Function0 {
    public NotificationsServiceLoggerProvider() {
    }

    @Override
    public final Object invoke() {
        return NotificationsService.createLogger();
    }

    /**
     * The int argument is ignored; this builds the same stateless instance.
     */
    public NotificationsServiceLoggerProvider(int i) {
    }
}
