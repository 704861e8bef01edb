/*
 * Shows an update prompt built from a remote update config, with the title, description and up to
 * two button labels taken from its editorial texts. The caller supplies the dismiss, link-opening
 * and task-finishing actions, and the dialog holds no state of its own, only calling them on
 * clicks.
 */
package ag.obraria.android.livescore.ui.updatedialog

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.models.remoteConfig.MobileUpdateConfig
import ag.obraria.android.livescore.ui.common.SportColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.DialogProperties

@Composable
fun UpdateAlertDialog(
    config: MobileUpdateConfig,
    onDismiss: () -> Unit,
    openLinkWithPlayStoreOrBrowser: (String) -> Unit,
    finishAndRemoveTask: () -> Unit,
) {
    // The empty dismiss handler and the dialog properties below mean back presses and outside taps
    // never close the dialog, so only the close button can end it, through the caller's callbacks.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            val actionButtonTitle = config.editorial.actionButtonTitle.takeIf { it.isNotEmpty() }
            if (actionButtonTitle != null) {
                // An empty action title hides this button. A click opens the Android link if one
                // is set and otherwise does nothing, and in neither case does it dismiss the
                // dialog.
                Button(
                    onClick = {
                        config.editorial.actionLinkAndroid?.let {
                            openLinkWithPlayStoreOrBrowser(it)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFF3F3F2)
                    )
                ) {
                    Text(
                        text = actionButtonTitle,
                        color = colorResource(id = R.color.buttonTextColor)
                    )
                }
            }
        },
        dismissButton = {
            val closeButtonTitle = config.editorial.closeButtonTitle?.takeIf { it.isNotEmpty() }
            if (closeButtonTitle != null) {
                // A null or empty close title hides this button.
                Button(
                    onClick = {
                        if (config.isIgnorable) {
                            onDismiss.invoke()
                        } else {
                            // For an update that cannot be ignored, closing ends the whole task
                            // instead of returning to the app.
                            finishAndRemoveTask()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFF3F3F2)
                    )
                ) {
                    Text(
                        text = closeButtonTitle,
                        color = colorResource(id = R.color.buttonTextColor)
                    )
                }
            }
        },
        title = {
            Text(
                text = config.editorial.title,
                color = SportColors.nightBlue
            )
        },
        text = {
            Text(
                text = config.editorial.description,
                color = SportColors.nightBlue
            )
        },
        containerColor = Color.White,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}
