/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open a
 * match's details screen. onMessageReceived parses the message data into a NotificationPayload. It
 * looks up a title string under the payload key plus "_TITLE" and a message string under the bare
 * key, both in a fixed key-to-resource map, and formats each with the payload args. The result is
 * posted on a single high-importance channel. That channel is created lazily on first access to
 * notificationManager, so it exists before the first notify call. A key missing from the map, or
 * formatting that fails, yields the app label instead of the text.
 */
package ag.obraria.android.livescore.notifications.firebase

import obraria.android.R
import ag.obraria.android.livescore.ui.home.HomeActivity
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import timber.log.Timber
import kotlin.random.Random

class NotificationsService : FirebaseMessagingService() {

    companion object {
        /**
         * The channel is created with this id in notificationManager, and every
         * NotificationCompat.Builder uses the same id, so the two must stay equal for
         * notifications to land on that channel.
         */
        private const val CHANNEL_ID = "hbl_channel_01"
    }

    /**
     * Used both as the channel's user-visible name and as the notification group key. It is a
     * separate value from the label returned by getAppName.
     */
    private val appName = "com.example.scoreapp"
    private val logger: Logger by lazy { LoggerFactory.getLogger(NotificationsService::class.java) }
    /**
     * Default notification sound, resolved once on first use and set on every notification this
     * service builds.
     */
    private val soundUri: Uri by lazy { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) }
    /**
     * First accessed at the notify call in onMessageReceived, so the channel is registered just
     * before the first notification is posted to it, and only once per service instance.
     */
    private val notificationManager: NotificationManager by lazy {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)
        manager
    }

    /**
     * Builds a PendingIntent that opens MatchDetailsActivity for matchId on top of the
     * manifest-declared parent stacks of HomeActivity and of that activity, so Back walks through
     * those parents instead of leaving the app.
     */
    private fun createIntent(matchId: Long): PendingIntent {
        val intent = MatchDetailsActivity.createIntent(this, obrariaId = matchId)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntentWithParentStack(intent)
        // A time-stamped action keeps this match intent from comparing equal to intents built for
        // earlier notifications.
        intent.action = "ActivityMatchDetails" + System.currentTimeMillis()
        // The request code is the low 32 bits of the current time in milliseconds, so
        // notifications built in different milliseconds get separate PendingIntents instead of
        // FLAG_UPDATE_CURRENT rewriting an earlier one. FLAG_IMMUTABLE satisfies the mutability
        // flag that newer Android versions require.
        return stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )!!
    }

    /**
     * Reads the app's label through the package manager, and any exception yields the fixed text
     * "Livescore". translate uses this as its fallback for both the title and the message.
     */
    private fun getAppName(): String {
        return try {
            applicationInfo.loadLabel(packageManager).toString()
        } catch (e: Exception) {
            "Livescore"
        }
    }

    /**
     * Maps each payload localization key to its string resource. Some keys have only one form:
     * PN_PERIOD_SCORE has no PN_PERIOD_SCORE_TITLE entry, so such a payload gets the app label as
     * its title, and PN_PERIOD_SCORE_NINTH_PAUSE_TITLE has no bare counterpart, so its message
     * falls back.
     */
    private fun getMapWithResources(): Map<String, Int> {
        val pairs = arrayOf(
            Pair("PN_CARD_INCORRECT_TITLE", R.string.PN_CARD_INCORRECT_TITLE),
            Pair("PN_CARD_RED_TITLE", R.string.PN_CARD_RED_TITLE),
            Pair("PN_CARD_TITLE", R.string.PN_CARD_TITLE),
            Pair("PN_CARD_YELLOW_TITLE", R.string.PN_CARD_YELLOW_TITLE),
            Pair("PN_YELLOW_CARD_TITLE", R.string.PN_YELLOW_CARD_TITLE),
            Pair("PN_YELLOW_CARD", R.string.PN_YELLOW_CARD),
            Pair("PN_CARD_YELLOWRED_TITLE", R.string.PN_CARD_YELLOWRED_TITLE),
            Pair("PN_MATCH_ABOUT_START_TITLE", R.string.PN_MATCH_ABOUT_START_TITLE),
            Pair("PN_MATCH_ENDED_TITLE", R.string.PN_MATCH_ENDED_TITLE),
            Pair("PN_MATCH_STARTED_TITLE", R.string.PN_MATCH_STARTED_TITLE),
            Pair("PN_PERIOD_SCORE_FIRST_EXTRA_TITLE", R.string.PN_PERIOD_SCORE_FIRST_EXTRA_TITLE),
            Pair("PN_PERIOD_SCORE_FIRST_HALF_TITLE", R.string.PN_PERIOD_SCORE_FIRST_HALF_TITLE),
            Pair("PN_PERIOD_SCORE_FIRST_PAUSE_TITLE", R.string.PN_PERIOD_SCORE_FIRST_PAUSE_TITLE),
            Pair("PN_PERIOD_SCORE_FIRST_PERIOD_TITLE", R.string.PN_PERIOD_SCORE_FIRST_PERIOD_TITLE),
            Pair("PN_PERIOD_SCORE_NINTH_PAUSE_TITLE", R.string.PN_PERIOD_SCORE_NINTH_PAUSE_TITLE),
            Pair("PN_PERIOD_SCORE_OVERTIME_TITLE", R.string.PN_PERIOD_SCORE_OVERTIME_TITLE),
            Pair("PN_PERIOD_SCORE_PENALTIES_TITLE", R.string.PN_PERIOD_SCORE_PENALTIES_TITLE),
            Pair("PN_PERIOD_SCORE_SECOND_EXTRA_TITLE", R.string.PN_PERIOD_SCORE_SECOND_EXTRA_TITLE),
            Pair("PN_PERIOD_SCORE_SECOND_HALF_TITLE", R.string.PN_PERIOD_SCORE_SECOND_HALF_TITLE),
            Pair("PN_PERIOD_SCORE_SECOND_PAUSE_TITLE", R.string.PN_PERIOD_SCORE_SECOND_PAUSE_TITLE),
            Pair("PN_PERIOD_SCORE_SECOND_PERIOD_TITLE", R.string.PN_PERIOD_SCORE_SECOND_PERIOD_TITLE),
            Pair("PN_PERIOD_START_FIRST_EXTRA_TITLE", R.string.PN_PERIOD_START_FIRST_EXTRA_TITLE),
            Pair("PN_PERIOD_START_FIRST_HALF_TITLE", R.string.PN_PERIOD_START_FIRST_HALF_TITLE),
            Pair("PN_PERIOD_START_FIRST_PAUSE_TITLE", R.string.PN_PERIOD_START_FIRST_PAUSE_TITLE),
            Pair("PN_PERIOD_START_FIRST_PERIOD_TITLE", R.string.PN_PERIOD_START_FIRST_PERIOD_TITLE),
            Pair("PN_PERIOD_START_OVERTIME_TITLE", R.string.PN_PERIOD_START_OVERTIME_TITLE),
            Pair("PN_PERIOD_START_PENALTIES_TITLE", R.string.PN_PERIOD_START_PENALTIES_TITLE),
            Pair("PN_PERIOD_START_SECOND_EXTRA_TITLE", R.string.PN_PERIOD_START_SECOND_EXTRA_TITLE),
            Pair("PN_PERIOD_START_SECOND_HALF_TITLE", R.string.PN_PERIOD_START_SECOND_HALF_TITLE),
            Pair("PN_PERIOD_START_SECOND_PAUSE_TITLE", R.string.PN_PERIOD_START_SECOND_PAUSE_TITLE),
            Pair("PN_PERIOD_START_SECOND_PERIOD_TITLE", R.string.PN_PERIOD_START_SECOND_PERIOD_TITLE),
            Pair("PN_PLAYER_SUBSTITUTION", R.string.PN_PLAYER_SUBSTITUTION),
            Pair("PN_PLAYER_SUBSTITUTION_TITLE", R.string.PN_PLAYER_SUBSTITUTION_TITLE),
            Pair("PN_SCORE_CHANGED_INCORRECT_TITLE", R.string.PN_SCORE_CHANGED_INCORRECT_TITLE),
            Pair("PN_SCORE_CHANGED_TEAM1_TITLE", R.string.PN_SCORE_CHANGED_TEAM1_TITLE),
            Pair("PN_SCORE_CHANGED_TEAM2_TITLE", R.string.PN_SCORE_CHANGED_TEAM2_TITLE),
            Pair("PN_MATCH_ABOUT_START", R.string.PN_MATCH_ABOUT_START),
            Pair("PN_MATCH_STARTED", R.string.PN_MATCH_STARTED),
            Pair("PN_MATCH_ENDED", R.string.PN_MATCH_ENDED),
            Pair("PN_CARD_INCORRECT", R.string.PN_CARD_INCORRECT),
            Pair("PN_CARD", R.string.PN_CARD),
            Pair("PN_CARD_YELLOW", R.string.PN_CARD_YELLOW),
            Pair("PN_CARD_YELLOWRED", R.string.PN_CARD_YELLOWRED),
            Pair("PN_CARD_RED", R.string.PN_CARD_RED),
            Pair("PN_SCORE_CHANGED_TEAM1", R.string.PN_SCORE_CHANGED_TEAM1),
            Pair("PN_SCORE_CHANGED_TEAM2", R.string.PN_SCORE_CHANGED_TEAM2),
            Pair("PN_SCORE_CHANGED_INCORRECT", R.string.PN_SCORE_CHANGED_INCORRECT),
            Pair("PN_PERIOD_START_FIRST_HALF", R.string.PN_PERIOD_START_FIRST_HALF),
            Pair("PN_PERIOD_START_SECOND_HALF", R.string.PN_PERIOD_START_SECOND_HALF),
            Pair("PN_PERIOD_START_FIRST_EXTRA", R.string.PN_PERIOD_START_FIRST_EXTRA),
            Pair("PN_PERIOD_START_SECOND_EXTRA", R.string.PN_PERIOD_START_SECOND_EXTRA),
            Pair("PN_PERIOD_START_PENALTIES", R.string.PN_PERIOD_START_PENALTIES),
            Pair("PN_PERIOD_START_FIRST_PAUSE", R.string.PN_PERIOD_START_FIRST_PAUSE),
            Pair("PN_PERIOD_START_SECOND_PAUSE", R.string.PN_PERIOD_START_SECOND_PAUSE),
            Pair("PN_PERIOD_START_OVERTIME", R.string.PN_PERIOD_START_OVERTIME),
            Pair("PN_PERIOD_START_FIRST_PERIOD", R.string.PN_PERIOD_START_FIRST_PERIOD),
            Pair("PN_PERIOD_START_SECOND_PERIOD", R.string.PN_PERIOD_START_SECOND_PERIOD),
            Pair("PN_PERIOD_SCORE_FIRST_HALF", R.string.PN_PERIOD_SCORE_FIRST_HALF),
            Pair("PN_PERIOD_SCORE_SECOND_HALF", R.string.PN_PERIOD_SCORE_SECOND_HALF),
            Pair("PN_PERIOD_SCORE_FIRST_EXTRA", R.string.PN_PERIOD_SCORE_FIRST_EXTRA),
            Pair("PN_PERIOD_SCORE_SECOND_EXTRA", R.string.PN_PERIOD_SCORE_SECOND_EXTRA),
            Pair("PN_PERIOD_SCORE_PENALTIES", R.string.PN_PERIOD_SCORE_PENALTIES),
            Pair("PN_PERIOD_SCORE_FIRST_PAUSE", R.string.PN_PERIOD_SCORE_FIRST_PAUSE),
            Pair("PN_PERIOD_SCORE_SECOND_PAUSE", R.string.PN_PERIOD_SCORE_SECOND_PAUSE),
            Pair("PN_PERIOD_SCORE_OVERTIME", R.string.PN_PERIOD_SCORE_OVERTIME),
            Pair("PN_PERIOD_SCORE_FIRST_PERIOD", R.string.PN_PERIOD_SCORE_FIRST_PERIOD),
            Pair("PN_PERIOD_SCORE_SECOND_PERIOD", R.string.PN_PERIOD_SCORE_SECOND_PERIOD),
            Pair("PN_PERIOD_SCORE", R.string.PN_PERIOD_SCORE)
        )
        // The map is rebuilt on every call, so each received message creates a fresh one.
        return mapOf(*pairs)
    }

    // Falls back to the app label when the key has no string resource or formatting fails.
    private fun translate(locMap: Map<String, Int>, key: String, vararg args: Any): String {
        return try {
            // 0 stands for "not in the map". Android resource ids are never 0, so it cannot clash
            // with a real entry.
            val value = locMap.getOrDefault(key, 0)
            val resource: Int? = if (value == 0) {
                null
            } else {
                value
            }
            if (resource != null) {
                val text: String = resources.getString(resource)
                // Placeholders consume args in order. For example, a text "%1$s - %2$s" with args
                // ["A","B"] gives "A - B". Extra args are ignored, while too few args throw, and
                // the catch below turns that into the app label.
                String.format(text, *args)
            } else {
                getAppName()
            }
        } catch (e: Exception) {
            // Covers an unknown resource id and a malformed format string alike.
            getAppName()
        }
    }

    /**
     * Handles one incoming message end to end. Any exception from parsing, intent creation or
     * posting is logged and swallowed, so a bad message produces no notification instead of
     * crashing the service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val json = Gson()
        try {
            // Gson parses the text form of the message's data map into a NotificationPayload. If
            // it returns null, the let block is skipped and nothing is posted.
            val payload = json.fromJson(remoteMessage.data.toString(), NotificationPayload::class.java)

            payload?.let {
                val locMap = getMapWithResources()
                val title: String
                val message: String
                try {
                    // With key "PN_MATCH_STARTED", the title comes from PN_MATCH_STARTED_TITLE and
                    // the message from PN_MATCH_STARTED, both formatted with the same args. A null
                    // key becomes the text "null", which has no entry, so both texts fall back to
                    // the app label.
                    title = translate(locMap, "" + payload.key + "_TITLE", *payload.args)
                    message = translate(locMap, "" + payload.key, *payload.args)
                } catch (e: Exception) {
                    logger.error("Exception while parsing notification data. Details: ", e)
                    // If building either text throws, the error is logged and the message is
                    // dropped without a notification.
                    return
                }
                val intent = createIntent(payload.matchId)
                // Tapping dismisses the notification and opens the match. All notifications share
                // the appName group key, and BigTextStyle shows the full message when expanded.
                val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_menu_logo)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setGroup(appName)
                    .setContentIntent(intent)
                    .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message))
                val notification = notificationBuilder.build()
                // The id is matchId plus a random 1 to 999, truncated to Int. For example, matchId
                // 5000 with an offset of 42 gives id 5042, so several notifications for one match
                // usually stand side by side, while notify replaces any shown notification with
                // the same id.
                notificationManager.notify((payload.matchId + Random.nextInt(1, 1000)).toInt(), notification)
            }
        } catch (ex: Exception) {
            logger.error("Exception in GcmMessageHandler.onHandleIntent: ", ex)
        }
    }

    /**
     * Only logs the new registration token at debug level and then calls the base implementation.
     * Nothing in this method stores or sends the token.
     */
    override fun onNewToken(token: String) {
        Timber.d("TOKEN: onNewToken: %s", token)
        super.onNewToken(token)
    }
}
