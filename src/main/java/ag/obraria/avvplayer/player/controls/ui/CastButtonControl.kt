/*
 * Shows or hides a MediaRouteButton. Each show call wires the button to the Cast framework through
 * CastButtonFactory before making it visible, while hide only sets it gone.
 */
package ag.obraria.avvplayer.player.controls.ui

import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

internal class CastButtonControl(context: Context, view: MediaRouteButton) :
    ContextViewControl<MediaRouteButton>(context, view) {

    override fun hide() {
        view.visibility = View.GONE
    }

    override fun show() {
        CastButtonFactory.setUpMediaRouteButton(context, view)
        view.visibility = View.VISIBLE
    }
}
