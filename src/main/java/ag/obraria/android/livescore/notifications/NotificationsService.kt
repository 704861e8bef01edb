/*
 * Receives push messages, turns each into a notification whose title and body come from string
 * resources, and opens match details when tapped. onMessageReceived parses the payload with Gson
 * and calls translate for the title and body, then createIntent for the tap target. The lazily
 * created manager posts the notification on a high-importance channel. Any failure while parsing
 * is logged and that message is dropped.
 */
package ag.obraria.android.livescore.notifications

import ag.obraria.android.e
import ag.obraria.android.livescore.ui.home.HomeActivity
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlin.random.Random
import org.slf4j.LoggerFactory

class NotificationsService : FirebaseMessagingService() {

    private val appName = "ag.obraria.android.livescore.hbl"

    private val logger by lazy {
        LoggerFactory.getLogger(NotificationsService::class.java)
    }
    private val soundUri by lazy { getSoundUri() }
    /**
     * Built once per service instance on first use, so the channel is registered before the first
     * notify call.
     */
    private val notificationManager by lazy {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                appName,
                NotificationManager.IMPORTANCE_HIGH
            )
        )

        notificationManager
    }

    private fun createIntent(matchId: Long): PendingIntent {
        val intent = Intent(this, MatchDetailsActivity::class.java)
        intent.putExtra("match_id", matchId)
        intent.putExtra("from_notification", true)

        // Home sits beneath match details in the back stack, so back from a notification-opened
        // screen returns to home.
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this).apply {
            addParentStack(HomeActivity::class.java)
            addNextIntentWithParentStack(intent)
        }

        intent.action = "ActivityMatchDetails" + System.currentTimeMillis()

        // The request code comes from the current time, truncated to Int, so each call yields its
        // own PendingIntent. Android ignores extras when matching these, so with a shared code
        // FLAG_UPDATE_CURRENT would rewrite an earlier notification's match id.
        return stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Looks up a string resource by name and formats it with params. getIdentifier returns 0 for
     * an unknown name, and the throw sends that case to the fallback: the app label, or the
     * literal if the label can't load, with params ignored.
     */
    private fun translate(key: String, vararg params: Any?): String {
        val identifier = try {
            val id = resources.getIdentifier(key, "string", packageName)
            if (id == 0) {
                throw Exception()
            }
            id
        } catch (e: Exception) {
            logger.warn("Failed to parse title for notification key $key. Returning app name instead.")
            return try {
                applicationInfo.loadLabel(packageManager).toString()
            } catch (e: Exception) {
                "Livescore"
            }
        }
        // Placeholders beyond params.size make String.format throw; the caller's inner catch then
        // drops the message.
        return String.format(resources.getString(identifier), *params)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val gson = Gson()
        try {
            val gcmData = gson.fromJson(remoteMessage.data.toString(), b::class.java)
            gcmData?.let {
                val matchId: Long
                val title: String
                val body: String
                try {
                    val fillIns = Array(it.a().size) { "" }
                    for (i in fillIns.indices) {
                        fillIns[i] = it.a()[i]
                    }

                    matchId = it.c()
                    var bodyKey = it.b()
                    // The title's resource name is the body key plus _TITLE. For example, key GOAL
                    // reads GOAL_TITLE and GOAL, and both are filled with the same arguments.
                    title = translate("${bodyKey}_TITLE", *fillIns)
                    body = translate(bodyKey, *fillIns)
                } catch (ex: Exception) {
                    logger.error("Exception while parsing notification data. Details: ", ex)
                    return
                }

                val pendingIntent = createIntent(matchId)

                val mBuilder = NotificationCompat.Builder(
                    this,
                    CHANNEL_ID
                )
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(e.d.T)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setGroup(appName)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))

                val mNotificationManager = notificationManager

                // Adding a random 1–999 lets several notifications for one match stay side by side
                // instead of replacing each other; match 5000 gets an id from 5001 to 5999.
                val mNotificationId: Int = (matchId + Random.nextInt(1, 1000)).toInt()

                mNotificationManager.notify(mNotificationId, mBuilder.build())
            }
        } catch (e: Exception) {
            logger.error("Exception in GcmMessageHandler.onHandleIntent: ", e)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("TOKEN: ", "onNewToken")
        super.onNewToken(token)
    }

    companion object {
        private const val CHANNEL_ID = "hbl_channel_01"

        private fun getSoundUri(): Uri {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
    }
}
