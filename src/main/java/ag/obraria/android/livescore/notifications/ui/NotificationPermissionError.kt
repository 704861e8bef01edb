/*
 * A full-screen overlay tells the user that notification permission is missing and offers a route
 * to the system settings, and a helper shows it while the repository's flag is true. The helper
 * collects that flag in a lifecycle-aware way. The dismiss action and the settings action both
 * call resetNotificationPermissionError, and once the flag turns false the next recomposition
 * drops the overlay. Back presses, taps on the surrounding Box and the back icon all use the same
 * hide callback.
 */
package ag.obraria.android.livescore.notifications.ui

import obraria.android.R
import ag.obraria.android.livescore.notifications.NotificationRepository
import ag.obraria.android.livescore.ui.ItemsTitleText
import ag.obraria.android.livescore.ui.NormalLabelText
import ag.obraria.android.livescore.ui.SubtitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.obraria.android.livescore.utils.openNotificationSettings
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.util.Locale

/**
 * Holds no visibility state of its own, so the caller decides when it is composed and what both
 * callbacks do.
 */
@Composable
fun NotificationPermissionError(hide: () -> Unit, openNotificationSetting: () -> Unit) {
    // While this is composed, system back is taken by the overlay and calls hide instead of
    // reaching the screen underneath.
    BackHandler(onBack = hide)

    // zIndex(100f) draws the Box above its siblings in the same parent. Because the clickable Box
    // fills the screen, taps that reach it dismiss the overlay, and the transparent background
    // keeps the screen below visible.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .zIndex(100f)
                .clickable { hide() }
                .background(Color.Transparent)
                .padding(horizontal = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Alignment.Center) overrides the Box's TopStart content alignment, so the white
        // card sits vertically centred.
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .border(2.dp, AppTheme.colors.border)
                    .align(Alignment.Center)
                    .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            IconButton(
                modifier = Modifier.align(Alignment.Start),
                onClick = hide,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back",
                    tint = Color.Black,
                )
            }
            SubtitleText(
                text = stringResource(id = R.string.notification_permission_error_title),
                modifier = Modifier.padding(bottom = Dimen.larger),
            )
            ItemsTitleText(
                text = stringResource(id = R.string.notification_permission_error_message),
                modifier =
                    Modifier
                        .padding(bottom = Dimen.larger),
                maxLines = 2,
                textAlign = TextAlign.Center,
            )
            // The label is uppercased with the device's default locale. Because clickable comes
            // after padding in the chain, only the inner text area reacts to taps, while the
            // background also covers the padding.
            NormalLabelText(
                text = stringResource(id = R.string.notification_permission_error_open_settings).uppercase(Locale.getDefault()),
                modifier =
                    Modifier
                        .background(AppTheme.colors.background)
                        .padding(Dimen.default)
                        .clickable {
                            openNotificationSetting()
                        },
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(Dimen.notificationSize),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Coil loads a local drawable resource here through an ImageRequest built with the
                // current context. A null description marks the image as decorative for
                // accessibility.
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(R.drawable.notification_permission_image)
                            .build(),
                    contentDescription = null,
                )
            }
        }
    }
}

// Shows the permission error overlay while the repository reports it.
@Composable
fun NotificationPermissionErrorDialogHelper(
    activity: Activity,
    notificationRepository: NotificationRepository,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // delegate reads the latest value on each recomposition.
    val showError by notificationRepository.showNotificationPermissionError.collectAsStateWithLifecycle()
    if (showError) {
        NotificationPermissionError(hide = { notificationRepository.resetNotificationPermissionError() }) {
            // The flag is reset before the settings screen opens, so the overlay is already gone
            // when the user returns to the app.
            notificationRepository.resetNotificationPermissionError()
            activity.openNotificationSettings()
        }
    }
}
