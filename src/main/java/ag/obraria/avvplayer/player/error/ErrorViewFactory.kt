/*
 * Builds the error overlay shown over the player, choosing one of three layouts by the parent's
 * width in dp. The two wider layouts show the localized message and a detail label that switches
 * between short and long text on tap. The narrow layout has no message label and shows the long
 * detail as a toast. Every layout wires its retry button to ErrorRestoreData.restore and gets its
 * icon and tint from two open hooks that subclasses may override.
 */
package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.ui.DensityUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

/**
 * # ErrorView
 *
 * Displays when player failed to provide video to stream
 */
open class ErrorViewFactory : ErrorOverlay {

    /**
     * Shared by the standard and max layouts. The layout passed in must contain the errorIcon,
     * errorMessageTextView, errorDetailsMessageTextView and errorRetryButtonTextView ids, because
     * all four views are used without null checks.
     */
    private fun inflateErrorViewWithAllFunctionality(
        layoutResId: Int,
        container: ViewGroup,
        error: PlayerError,
        skin: Skin,
        errorRestoreData: ErrorRestoreData
    ): View {
        // The view is inflated with attachToRoot false, so the caller of createErrorView is the
        // one that adds it to the parent.
        val view = LayoutInflater.from(container.context).inflate(layoutResId, container, false)
        val icon = view.findViewById<ImageView>(R.id.errorIcon)
        val errorLabel = view.findViewById<TextView>(R.id.errorMessageTextView)
        val errorDetailLabel = view.findViewById<TextView>(R.id.errorDetailsMessageTextView)
        val retryButton = view.findViewById<TextView>(R.id.errorRetryButtonTextView)

        retryButton.setOnClickListener {
            errorRestoreData.restore()
        }

        icon.setImageResource(getErrorIconRes())
        icon.setColorFilter(resolveSkinColor(skin))

        errorLabel.text = error.localizedDescription

        // The short detail shows only the internal code. The long detail adds the external code
        // and the technical description.
        val shortErrorDetail =
            container.resources.getString(R.string.avv_error_details, error.internalErrorCode.toString())
        val longErrorDetail = container.resources.getString(
            R.string.avv_error_details_with_external_code,
            error.internalErrorCode.toString(), error.externalErrorCode.toString(),
            error.technicalDescription
        )

        errorDetailLabel.text = shortErrorDetail

        // Each tap compares the current text with the short detail. A match switches to the long
        // detail, and any other text switches back to the short one.
        errorDetailLabel.setOnClickListener {
            val detailLabel = it as? TextView
            if (detailLabel != null) {
                val currentDetail = detailLabel.text
                if (currentDetail == shortErrorDetail) {
                    detailLabel.text = longErrorDetail
                } else {
                    detailLabel.text = shortErrorDetail
                }
            }
        }
        return view
    }

    /**
     * The narrow layout has no message label, so only the icon, the detail label and the retry
     * button are wired.
     */
    private fun inflateMiniError(
        container: ViewGroup,
        error: PlayerError,
        skin: Skin,
        errorRestoreData: ErrorRestoreData
    ): View {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.ptv_error_overlay_min, container, false)
        val icon = view.findViewById<ImageView>(R.id.errorIcon)
        val errorDetailLabel = view.findViewById<TextView>(R.id.errorDetailsMessageTextView)
        val retryButton = view.findViewById<TextView>(R.id.errorRetryButtonTextView)

        retryButton.setOnClickListener {
            errorRestoreData.restore()
        }

        icon.setImageResource(getErrorIconRes())
        icon.setColorFilter(resolveSkinColor(skin))

        val shortErrorDetail =
            container.resources.getString(R.string.avv_error_details, error.internalErrorCode.toString())
        val longErrorDetail = container.resources.getString(
            R.string.avv_error_details_with_external_code,
            error.internalErrorCode.toString(), error.externalErrorCode.toString(),
            error.technicalDescription
        )

        errorDetailLabel.text = shortErrorDetail

        // Tapping the detail shows the long detail as a short toast instead of swapping the label
        // text.
        errorDetailLabel.setOnClickListener {
            Toast.makeText(it.context, longErrorDetail, Toast.LENGTH_SHORT).show()
        }
        return view
    }

    /**
     * Resolve skin color for error icon
     *
     * @param skin given skin
     * @return color for error icon
     */
    open fun resolveSkinColor(skin: Skin): Int {
        // The default tint is the skin's primary icon-button color, converted to an Android color
        // int.
        return skin.colors.iconButtonPrimary.toAndroidColor()
    }

    /**
     * Resolve icon res id for error icon
     *
     * @return error icon res id
     */
    open fun getErrorIconRes(): Int {
        // The default icon; override to show a different drawable.
        return R.drawable.avv_ic_error
    }

    override fun createErrorView(
        parent: ViewGroup,
        error: PlayerError,
        skin: Skin,
        restoreData: ErrorRestoreData
    ): View {
        // Example: 250 dp and any negative value give the mini layout, 300 and 900 both give the
        // standard layout, and 901 gives the max layout.
        return when (DensityUtils.pxToDp(parent.width)) {
            in Int.MIN_VALUE..299 -> {
                inflateMiniError(parent, error, skin, restoreData)
            }

            in 300..900 -> {
                inflateErrorViewWithAllFunctionality(
                    R.layout.ptv_error_overlay, parent, error,
                    skin, restoreData
                )
            }

            else -> {
                inflateErrorViewWithAllFunctionality(
                    R.layout.ptv_error_overlay_max, parent, error,
                    skin, restoreData
                )
            }
        }
    }
}
