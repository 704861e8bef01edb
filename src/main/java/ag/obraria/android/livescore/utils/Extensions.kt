/*
 * Shared helpers for the app's UI and data code: a Compose container that shows a dark color
 * behind the system bars and white content inside them, a Flow operator that handles only matching
 * errors, Joda-based date formatting and same-day checks, cookie-setting storage in shared
 * preferences, launchers for links, store pages and notification settings, and a count of
 * standings rules. The cookie getter and saver both use SECURITY_PREFS_NAME and COOKIE_PREF_KEY,
 * so a saved value is what the getter reads back.
 */
package ag.obraria.android.livescore.utils

import ag.obraria.android.livescore.ui.common.SportColors
import obraria.mobile.sdk.synergysports.model.common.StandingsRule
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.app.NotificationManagerCompat
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The getter and saver must use the same file name and key; changing either one makes values
 * stored earlier unreadable.
 */
const val SECURITY_PREFS_NAME = "security"
const val COOKIE_PREF_KEY = "cookiePref"



@Composable
fun HblContainerWithInsets(content: @Composable () -> Unit) {
    // The outer box fills the whole screen, including the area under the status and navigation
    // bars, with the dark color.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SportColors.nightBlue) // fill the background beyond the nav bars
    ) {
        // Padding comes before background, so white fills only the area inside the insets and the
        // outer color stays visible in the bar areas.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color.White)
        ) {
            content()
        }
    }
}


@Deprecated("use usecase instead", level = DeprecationLevel.WARNING)
fun Context.isNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * A throwable that fails predicate is rethrown, so unmatched errors still reach the collector; a
 * matched one goes to action, which may emit fallback values in place of the failed stream.
 */
inline fun <T> Flow<T>.catchIf(crossinline predicate: (throwable: Throwable) -> Boolean, crossinline action: suspend FlowCollector<T>.(throwable: Throwable) -> Unit): Flow<T> {
    return catch { cause ->
        if (predicate.invoke(cause)) {
            action.invoke(this, cause)
        } else {
            throw cause
        }
    }
}

fun formatDateTime(epochMillis: Long, pattern: String): String {
    // Uses the default time zone, so the same epoch can print a different hour on devices in other
    // zones.
    val eventDate = DateTime(epochMillis)
    val dateTimeFormatter = DateTimeFormat.forPattern(pattern)
    return dateTimeFormatter.print(eventDate)
}

fun Calendar.formatCalendar(): String {
    // Formats through the shared timeFormat, passing the calendar's epoch milliseconds.
    return DateFormats.INSTANCE.timeFormat.format(time.time)
}

/**
 * Compares calendar dates only, in the default zone, so any time yesterday gives true and earlier
 * today gives false.
 */
fun isBeforeToday(epochMillis: Long) : Boolean {
    val today = DateTime().toLocalDate()
    val eventDay = DateTime(epochMillis).toLocalDate()
    return eventDay.isBefore(today)
}

fun isToday(epochMillis: Long) : Boolean {
    val today = DateTime().toLocalDate()
    val someDay = DateTime(epochMillis).toLocalDate()
    // LocalDate equality ignores time of day, so 00:01 and 23:59 on the current date both count as
    // today.
    return today == someDay
}

fun Context.getCookiePreference(): String? {
    val prefs = getSharedPreferences(SECURITY_PREFS_NAME, Context.MODE_PRIVATE)
    return prefs.getString(COOKIE_PREF_KEY, null)
}

fun Context.openActionLink(actionLinkAndroid: String) {
    // An https link opens in whatever handles ACTION_VIEW, and any failure is ignored; any other
    // non-empty string is treated as a package id, and an empty string does nothing.
    if (actionLinkAndroid.startsWith("https://")) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(actionLinkAndroid)
                )
            )
        } catch (e: Exception) {
            // supress
        }
    } else if (actionLinkAndroid.isNotEmpty()) {
        // Tries the store app through the market scheme first; if no activity handles that, it
        // opens the web store page instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$actionLinkAndroid")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                Uri.parse(
                    "https://play.google.com/store/apps/details?id=$actionLinkAndroid"
                )
                )
            )
        }
    }
}

fun Activity.openNotificationSettings() {
    try {
        // Link to the `Settings` / `Apps & notifications` / `App Info` / `Notifications`:
        val intent = Intent()
        // The action and extra are given as literal strings; a failure is only printed, not passed
        // on.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.saveCookiePreference(cookieSetting: String) {
    val prefs = getSharedPreferences(SECURITY_PREFS_NAME, Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putString(COOKIE_PREF_KEY, cookieSetting)
    // apply writes to disk in the background, but the in-memory preferences update at once, so
    // getCookiePreference sees the new value immediately.
    editor.apply()
}

fun countPromotionsAndRelegations(standingsRules: List<StandingsRule>?): Pair<Int, Int> {
    // Null rules count as zero for both; for example, [PROMOTION, PROMOTION, RELEGATION] gives (2,
    // 1), and other rule types are ignored.
    if (standingsRules == null) return Pair(0, 0)

    val promotionCount = standingsRules.count { it.type == StandingsRuleType.PROMOTION }
    val relegationCount = standingsRules.count { it.type == StandingsRuleType.RELEGATION }

    return Pair(promotionCount, relegationCount)
}

/** True when this epoch time falls on today's date (default time zone); false for null. */
fun Long?.isSameDayAsEpoch(): Boolean = this != null && isToday(this)


/** The deep link the activity was opened with (its data URI), if any. */
fun Intent.deepLinkUri(): Uri? = data
