/*
 * Zero-argument function object that fetches the default notification sound URI from
 * NotificationsService on every invoke.
 */
package ag.obraria.android.livescore.notifications.firebase;

import kotlin.jvm.functions.Function0;

public final class NotificationsServiceSoundUriProvider implements Function0 {
    public NotificationsServiceSoundUriProvider() {
    }

    @Override
    public final Object invoke() {
        return NotificationsService.getDefaultSoundUri();
    }

    /**
     * Ignores its int argument.
     */
    public NotificationsServiceSoundUriProvider(int i) {
    }
}
