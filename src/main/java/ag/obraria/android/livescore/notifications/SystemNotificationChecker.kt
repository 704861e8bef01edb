/*
 * Answers the repository's permission check by asking NotificationManagerCompat whether the app
 * may post notifications, using the application context.
 */
package ag.obraria.android.livescore.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class SystemNotificationChecker(private val context: Context) : ConditionCheck {
    override fun invoke(): Boolean {
        return NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
    }
}
