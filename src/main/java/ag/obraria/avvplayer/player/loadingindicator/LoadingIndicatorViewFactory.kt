/*
 * Supplies the player's loading overlay by inflating a layout resource; the Int constructor
 * behaves exactly like the no-argument one.
 */
package ag.obraria.avvplayer.player.loadingindicator

import ag.obraria.avvplayer.AppResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

public class LoadingIndicatorViewFactory() : LoadingIndicatorOverlay {
    // The int argument is accepted but not used.
    public constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this()

    override fun createIndicatorView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false, so the caller adds the returned view to parent itself.
        return inflater.inflate(AppResources.LayoutIds.loadingIndicator, parent, false)
    }
}
