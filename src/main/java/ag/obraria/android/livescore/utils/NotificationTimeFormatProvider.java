/*
 * A no-argument Kotlin function object that returns a new formatter from
 * DateFormats.createNotificationTimeFormat on each call.
 */
package ag.obraria.android.livescore.utils;

import kotlin.jvm.functions.Function0;

public final class NotificationTimeFormatProvider implements Function0 {
    public NotificationTimeFormatProvider() {}

    @Override
    public final Object invoke() {
        return DateFormats.createNotificationTimeFormat();
    }

    public NotificationTimeFormatProvider(int i) {}
}
