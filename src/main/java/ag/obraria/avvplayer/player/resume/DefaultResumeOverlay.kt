/*
 * Builds the resume-choice screen for the player. createView picks one of three layouts from the
 * parent's width, sets the title and an optional blurred background image, and shows one button
 * per offered ResumeMode. Each button's click passes its mode to the given ResumeListener. The
 * returned view is not attached to the parent, so the caller must add it.
 */
package ag.obraria.avvplayer.player.resume

import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.ui.DensityUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation

/**
 * Default View implementation that inflates and binds the predefined AVV resume-playback landing UI.
 *
 * It adapts its XML layout based on the available parent width size class (Mini, Normal, Large)
 * and maps all available stream configurations or prior track progress settings to interactive options.
 *
 */
class DefaultResumeOverlay : ResumeViewFactory {

    /**
     * Makes the button visible and wires its click to report resumeOption. The icon is set before
     * the label, so a layout without a buttonText view still gets its icon.
     */
    private fun fillButton(
        layout: FrameLayout,
        imageResId: Int,
        text: String,
        callback: ResumeListener,
        resumeOption: ResumeMode
    ) {
        layout.visibility = View.VISIBLE

        layout.setOnClickListener {
            callback.onResumeSelected(resumeOption)
        }

        val imageView = layout.findViewById<ImageView>(R.id.buttonIcon)
        imageView.setImageResource(imageResId)

        // A layout without a text view ends here with no label, which keeps the icon-only variants
        // working.
        val textView = layout.findViewById<TextView>(R.id.buttonText) ?: return
        textView.text = text
    }

    private fun inflateLargeLayout(parent: ViewGroup): View {
        // attachToRoot is false, so the parent's layout params apply but the view is not added to
        // the parent; the caller adds it later.
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.resume_large,
            parent,
            false
        )
        return v
    }

    private fun inflateMiniLayout(parent: ViewGroup): View {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.resume_mini,
            parent,
            false
        )
        return v
    }

    private fun inflateNormalLayout(parent: ViewGroup): View {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.resume_normal,
            parent,
            false
        )
        return v
    }

    override fun createView(
        parent: ViewGroup,
        availableOptions: Array<ResumeMode>,
        callback: ResumeListener,
        config: AvvConfig
    ): View {
        val screenWidthDp = DensityUtils.pxToDp(parent.width)

        // Boundaries: below 300 dp gives the mini layout, above 800 dp the large one, and 300 to
        // 800 inclusive the normal one. For example, 800 gives normal and 801 gives large.
        val containerView = if (screenWidthDp < 300) {
            inflateMiniLayout(parent)
        } else if (screenWidthDp > 800) {
            inflateLargeLayout(parent)
        } else {
            inflateNormalLayout(parent)
        }

        val title = containerView.findViewById<TextView>(R.id.resumeTitle)
        title.text = config.customUserMessages.getMessageOrDefault(
            "trackProgress",
            parent.context.getString(R.string.want_to_start_watching)
        )

        // The blurred background is loaded only when the metadata holds a non-empty image source.
        // Otherwise the layout's own background stays.
        if (config.streamMetaData.backgroundImage.isNotEmpty()) {
            Picasso.get()
                .load(config.streamMetaData.backgroundImage)
                .transform(
                    BlurTransformation(parent.context, 25, 1)
                ).into(containerView.findViewById<ImageView>(R.id.backgroundImage))
        }

        // Only modes passed in get a visible, clickable button; buttons for the other modes are
        // left as the layout inflated them. Each label is looked up by its custom message key,
        // with a localized string as the default.
        availableOptions.forEach {
            when (it) {
                ResumeMode.LIVE -> fillButton(
                    containerView.findViewById<FrameLayout>(R.id.buttonLive),
                    R.drawable.ic_live,
                    config.customUserMessages.getMessageOrDefault(
                        "startFromLive",
                        parent.context.getString(R.string.go_to_live)
                    ),
                    callback,
                    it
                )

                ResumeMode.FROM_START -> fillButton(
                    containerView.findViewById<FrameLayout>(R.id.buttonFromStart),
                    R.drawable.ic_from_start,
                    config.customUserMessages.getMessageOrDefault(
                        "startFromBeginning",
                        parent.context.getString(R.string.from_beginning)
                    ),
                    callback,
                    it
                )

                ResumeMode.FROM_SAVED_POSITION -> fillButton(
                    containerView.findViewById<FrameLayout>(R.id.buttonFromSavedPosition),
                    R.drawable.ic_from_saved_position,
                    config.customUserMessages.getMessageOrDefault(
                        "startFromLastSeen",
                        parent.context.getString(R.string.where_you_left)
                    ),
                    callback,
                    it
                )
            }
        }

        return containerView
    }
}
