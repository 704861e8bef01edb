/*
 * Builds the notification settings screen in Jetpack Compose from the state held by a
 * NotificationSettingsViewModel. NotificationsSettings collects that state and picks one of three
 * views: a screen with a button that opens the system notification settings, nothing while
 * loading, or a scrolling list of setting rows. Each row is either a section title or an icon,
 * label and switch. A switch change is sent back to the view model as a mute-all or per-type call.
 * The view model then publishes new state, and the rows redraw with the new checked values.
 */
package ag.obraria.android.livescore.notifications.ui

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import obraria.android.R
import ag.obraria.android.livescore.notifications.NotificationItem as NotificationSettingItem
import ag.obraria.android.livescore.notifications.NotificationSettingsViewModel
import ag.obraria.android.livescore.notifications.NotificationType
import ag.obraria.android.livescore.notifications.NotificationsState
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.home.HomeActivity
import ag.obraria.android.livescore.ui.theme.AppTheme
import java.util.Locale

/**
 * Shows every item in a lazily composed column and hands both callbacks to each row unchanged. No
 * keys are given to `items`, so rows are matched to their slots by position.
 */
@Suppress("LongMethod", "NestedBlockDepth")
@Composable
fun Notifications(
    items: List<NotificationSettingItem>,
    onMuteNotifications: (Boolean) -> Unit,
    onSelectMatchType: (Boolean, NotificationType) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(
            items = items
        ) {
            NotificationItemContent(
                item = it,
                onSelectMatchType = onSelectMatchType,
                onMuteNotifications = onMuteNotifications
            )
        }
    }
}

/**
 * Shown when notifications are off for the app. Arrangement.Bottom stacks the title, message,
 * settings button and picture against the bottom of the screen.
 */
@Composable
fun NotificationsDisabledScreen(
    context: HomeActivity,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceEvenly on a single child centres the text horizontally; the two rows below use the
        // same trick.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement =
            Arrangement.SpaceEvenly
        ) {
            SubtitleText(stringResource(id = R.string.notifications_disabled_title))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimen.larger),
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            ItemsTitleText(
                text = stringResource(id = R.string.notifications_disabled_message),
                isBold = false
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // This label is the settings button; its text is upper-cased with the device's default
            // locale. A tap builds an ACTION_APP_NOTIFICATION_SETTINGS intent carrying the package
            // name under both "app_package" and the platform's APP_PACKAGE extra, plus the uid
            // under "app_uid". It starts the intent through resultLauncher, so the caller's
            // registered result callback runs when the user comes back.
            NormalLabelText(
                text = stringResource(
                    id =
                    R.string.open_notification_settings
                ).uppercase(Locale.getDefault()),
                modifier = Modifier
                    .background(AppTheme.colors.subtitleBackground)
                    .padding(Dimen.default)
                    .clickable(onClick = {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra("app_package", context.applicationInfo?.packageName)
                        intent.putExtra("app_uid", context.applicationInfo?.uid)
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.applicationInfo?.packageName)
                        resultLauncher.launch(intent)
                    })
            )
        }
        // The row height is fixed at Dimen.notificationSize, so the picture is bounded in height
        // however large the drawable is.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimen.notificationSize),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Coil loads a bundled drawable resource rather than a URL. A null contentDescription
            // leaves the picture out of accessibility descriptions.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.notifications_disabled)
                    .build(),
                contentDescription = null
            )
        }
    }
}

/**
 * The composable whose state collection drives the rest of this file.
 */
@Composable
fun NotificationsSettings(
    viewModel: NotificationSettingsViewModel,
    context: HomeActivity,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    // Collection is tied to the lifecycle, so updates stop while the host is below STARTED and
    // start again when it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()
    when (state) {
        NotificationsState.Disabled -> {
            NotificationsDisabledScreen(context, resultLauncher)
        }

        // While loading, nothing is drawn and the area stays blank until the state changes.
        NotificationsState.Loading -> Unit
        is NotificationsState.Ready -> {
            (state as NotificationsState.Ready).apply {
                Notifications(
                    items = items,
                    onMuteNotifications = {
                        viewModel.onCheckMuteNotifications(checked = it)
                    },
                    onSelectMatchType = { check, type ->
                        viewModel.onCheckMatchNotificationType(
                            checked = check,
                            type = type
                        )
                    }
                )
            }
        }
    }
}

/**
 * One row of the settings list: a title row, or a switch row whose change goes to the mute-all or
 * the per-type callback.
 */
@Composable
fun NotificationItemContent(
    item: NotificationSettingItem,
    onSelectMatchType: (Boolean, NotificationType) -> Unit,
    onMuteNotifications: (Boolean) -> Unit
) {
    // A MuteAll row passes its switch value straight to onMuteNotifications. A MatchNotification
    // row wraps the callback to attach its own type. For example, turning off a type row calls
    // onSelectMatchType(false, item.type).
    when (item) {
        is NotificationSettingItem.Title -> SubtitleText(stringResource(id = item.titleRes))
        is NotificationSettingItem.MuteAll -> NotificationItem(
            painterResource(id = item.iconRes), stringResource(id = item.titleRes), item.isSelected, onMuteNotifications
        )
        is NotificationSettingItem.MatchNotification -> NotificationItem(
            painterResource(id = item.iconRes), stringResource(id = item.titleRes), item.isSelected
        ) { onSelectMatchType(it, item.type) }
    }
}

/**
 * Stateless row. The switch reports the requested value, but it only appears flipped once the
 * caller recomposes with a new `checked`. SpaceBetween pushes the icon and label group to the
 * start and the switch to the end.
 */
@Composable
@Suppress("LongParameterList")
fun NotificationItem(image: Painter, text: String, checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimen.imagePadding,
                top = Dimen.five,
                end = Dimen.imagePadding,
                bottom = Dimen.five
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The icon and label share one rule: primary colour when checked and grey when not. A
            // muted type row therefore shows both in grey.
            val filterModifier = if (!checked) ColorFilter.tint(AppTheme.colors.colorGrey) else
                ColorFilter.tint(
                    AppTheme.colors.colorPrimary
                )
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .height(Dimen.tabRowHeight)
                    .width(Dimen.tabRowHeight),
                colorFilter = filterModifier
            )
            // The label's bottom padding is smaller than its top padding, which lowers the text
            // against the top-aligned icon.
            ItemsTitleText(
                text = text,
                modifier =
                Modifier.padding(
                    start = Dimen.medium,
                    top = Dimen.medium,
                    end = Dimen.medium,
                    bottom = Dimen.smallest
                ),
                color = if (!checked) AppTheme.colors.colorGrey else AppTheme.colors.colorPrimary
            )
        }
        // checkedTrackAlpha of 1f draws the checked track in fully opaque primary colour instead
        // of Material's default translucent track. Thumbs use the background colour in every
        // state.
        Switch(
            checked = checked,
            onCheckedChange = {
                onCheckChanged(it)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors.background,
                checkedTrackColor = AppTheme.colors.colorPrimary,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = AppTheme.colors.background,
                uncheckedTrackColor = AppTheme.colors.colorGrey,
                disabledCheckedThumbColor = AppTheme.colors.background,
                disabledCheckedTrackColor = AppTheme.colors.colorGrey,
                disabledUncheckedThumbColor = AppTheme.colors.background,
                disabledUncheckedTrackColor = AppTheme.colors.colorGrey
            )
        )
    }
}
