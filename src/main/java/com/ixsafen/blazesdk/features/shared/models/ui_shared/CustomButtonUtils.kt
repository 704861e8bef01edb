/*
 * Creates ImageViews for a user's custom action buttons and later restyles them for the current
 * playable. createCustomButtonView looks up the button by id and tags the view with that id.
 * updateCustomButtonsVisibility finds each view again through that tag, so views must already be
 * in the ViewGroup's hierarchy or they are skipped. A click passes the button's customParams to
 * the caller's callback.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.extentions.DisappearanceMode
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.mergedExtraInfo
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

internal fun createCustomButtonView(
    context: Context,
    customButtonId: String,
    allUserCustomButtons: List<IPlayerCustomActionButton>,
    onClick: (BlazePlayerCustomActionButtonParams) -> Unit
): ImageView? {
    // Returns null when no button has this id; with duplicate ids the first one in the list wins.
    val button = allUserCustomButtons.find { it.asPlayerCustomStackButton().id == customButtonId } ?: return null

    val (iconWidth, iconHeight) = button.style.width.toPx to button.style.height.toPx

    val imageView = ImageView(context).apply {
        id = View.generateViewId()
        // The tag is the key updateCustomButtonsVisibility searches by; changing it breaks that
        // match.
        tag = customButtonId
        layoutParams = ConstraintLayout.LayoutParams(iconWidth, iconHeight)
        setOnClickListener {
            onCustomButtonClick(onClick, button, it)
        }
    }
    return imageView
}

internal fun ViewGroup.updateCustomButtonsVisibility(
    customButtons: List<IPlayerCustomActionButton>,
    playable: Playable,
    disappearanceMode: DisappearanceMode
) {
    customButtons.forEach { button ->
        val icon = findViewWithTag<ImageView?>(button.asPlayerCustomStackButton().id)
        // Buttons with no tagged view in this group are skipped silently.
        icon?.let { imageView ->
            val style = button.style
            val payload = playable.item
            val mergedExtraInfo = playable.item.mergedExtraInfo()

            // Without an evaluator the button is shown; a failing evaluator hides it
            val showButton = try {
                button.customParams.visibilityEvaluator?.invoke(mergedExtraInfo) ?: true
            } catch (e: Exception) {
                false
            }

            // The evaluator's result is passed as isEnabled, together with the item and the
            // disappearance mode.
            imageView.setPlayerButtonUi(
                style = style,
                isEnabled = showButton,
                playableItemType = payload,
                disappearanceMode = disappearanceMode
            )
        }
    }
}

private fun onCustomButtonClick(
    onClick: (BlazePlayerCustomActionButtonParams) -> Unit,
    button: IPlayerCustomActionButton,
    view: View
) {
    onClick.invoke(button.customParams)
}
