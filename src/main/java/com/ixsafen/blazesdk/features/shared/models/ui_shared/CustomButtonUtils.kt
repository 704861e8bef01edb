package com.ixsafen.blazesdk.features.shared.models.ui_shared

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.extentions.DisappearanceMode
import com.ixsafen.blazesdk.players.extensions.applyPlayerButtonStyle
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.mergedExtraInfo
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton

internal fun createCustomButtonView(
    context: Context,
    customButtonId: String,
    allUserCustomButtons: List<IPlayerCustomActionButton>,
    onClick: (IPlayerCustomActionButton.CustomParams?) -> Unit
): ImageView? {
    // Returns null when no user button has this id, so no view is created.
    val button = allUserCustomButtons.find { it.customParams.id == customButtonId } ?: return null

    val (iconWidth, iconHeight) = button.style.width.toPx to button.style.height.toPx

    val imageView = ImageView(context).apply {
        id = View.generateViewId()
        // The id tag is how updateCustomButtonsVisibility finds this view, so ids should be unique
        // per group.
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
        val icon = findViewWithTag<ImageView?>(button.customParams.id)
        icon?.let { imageView ->
            val style = button.style
            // The raw player item goes to styling, while the evaluator gets the merged extra info.
            val payload = playable.playerItem
            val mergedExtraInfo = playable.playerItem.mergedExtraInfo()

            // Without an evaluator the button is shown; a failing evaluator hides it
            val showButton = try {
                button.customParams.visibilityEvaluator?.invoke(mergedExtraInfo) ?: true
            } catch (e: Exception) {
                false
            }

            applyPlayerButtonStyle(
                button = imageView,
                buttonStyle = style,
                shouldShow = showButton,
                playable = payload,
                disappearanceMode = disappearanceMode
            )
        }
    }
}

private fun onCustomButtonClick(
    onClick: (IPlayerCustomActionButton.CustomParams?) -> Unit,
    button: IPlayerCustomActionButton,
    view: View
) {
    onClick.invoke(button.customParams)
}
