/*
 * Provides a concrete expanded controller for the cast_expanded_controller layout. Each view
 * getter looks its view up by id on every access, so it returns null until the base onCreate has
 * set the layout. It keeps the default drawables and applies CastExpandedControllerTheme over the
 * activity theme. On top of the base setup, it wires a media route button and a close button that
 * finishes the activity.
 */
package ag.obraria.avvplayer.player.chromecast.widgets

import ag.obraria.avvplayer.R
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

class AVVDefaultCastExpandedController : AVVAbsCastExpandedController() {
    override val deviceTitleView: TextView?
        get() = findViewById(R.id.cast_device_title)
    override val statusTextView: TextView?
        get() = findViewById(R.id.cast_status_text)
    /**
     * playPauseButton is the forward button view, rewindButton the play/pause view and
     * forwardButton the rewind view, which matches how the base class uses each.
     */
    override val playPauseButton: ImageView?
        get() = findViewById(R.id.cast_forward_button)
    override val layoutResId: Int
        get() = R.layout.cast_expanded_controller
    override val optionalButton: ImageView?
        get() = null
    override val rewindButton: ImageView?
        get() = findViewById(R.id.cast_play_pause_button)
    override val durationView: TextView?
        get() = findViewById(R.id.cast_duration_text)
    override val forwardButton: ImageView?
        get() = findViewById(R.id.cast_rewind_button)
    override val seekBar: SeekBar?
        get() = findViewById(R.id.cast_seek_bar)
    override val subtitleView: TextView?
        get() = findViewById(R.id.cast_subtitle)
    override val titleView: TextView?
        get() = findViewById(R.id.cast_title)
    override val backgroundImageView: ImageView?
        get() = findViewById(R.id.cast_background_image)

    override fun configureDrawables(drawableSet: DrawableSet) {
        // we're using default ones...
    }

    override val castThemeResId: Int
        get() = R.style.CastExpandedControllerTheme

    /**
     * super.onCreate must run first, because it sets the layout these lookups need.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val castButton = findViewById<MediaRouteButton>(R.id.cast_media_route_button)
        CastButtonFactory.setUpMediaRouteButton(this, castButton)
        // Unlike the base views, this lookup has no null check, so the layout must contain
        // cast_close_button.
        val button = findViewById<ImageView>(R.id.cast_close_button)
        button.setOnClickListener { finish() }
    }
}
