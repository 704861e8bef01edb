/*
 * Two-argument composable function object that forwards the composer and change flags to
 * NotificationPermissionErrorComposables.invoke.
 */
package ag.obraria.android.livescore.notifications.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NotificationsContentLambda implements Function2 {
    public NotificationsContentLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts throw ClassCastException unless the arguments are a Composer and an Integer.
        return NotificationPermissionErrorComposables.invoke((Composer) composer, (Integer) changed);
    }

    public NotificationsContentLambda(int i) {
    }
}
