/*
 * Checks that a push payload with a sport id, a match id, a localisation key and its arguments
 * becomes exactly one posted notification. The service is built and created under Robolectric, and
 * the message goes straight to onMessageReceived. The notification is read back from the shadow
 * NotificationManager. Its content intent's saved intents show which activity a tap starts and
 * with which match id.
 */
package ag.obraria.android.livescore.notifications.firebase

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push (J19): a push message for a match becomes a notification with its translated title and text, whose tap
 * opens match details for that match (obraria id), above the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class PushNotificationTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @Test
    fun matchMessageBuildsANotificationThatOpensMatchDetails() {
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("sportId", "6")
            putString("matchId", "50001")
            putString("loc-key", "PN_MATCH_STARTED")
            // The arguments are a JSON array string, and its two names appear in order in the
            // expected text below.
            putString("loc-args", "[\"THW Kiel\",\"SG Flensburg-Handewitt\"]")
        }))

        val app = ApplicationProvider.getApplicationContext<Context>()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails when no notification was posted and also when more than one was.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Match started", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("THW Kiel vs SG Flensburg-Handewitt has started.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // When several intents are stacked, the last saved one is the activity on top.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MatchDetailsActivity::class.java.name, opened.component?.className)
        // The default of -1 makes a missing extra fail the check. The payload's "50001" string
        // must arrive as a long.
        assertEquals(50001L, opened.getLongExtra("obraria_match_id", -1))
    }
}
