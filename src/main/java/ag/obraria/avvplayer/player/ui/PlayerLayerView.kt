/*
 * Stacks one child FrameLayout per overlay type, addressed by the type's index, and lets callers
 * fill, empty, show or hide each layer. resetLayers must run first, because getLayer returns null
 * while there are too few children. The view also watches global layouts and reports size changes
 * to layoutObservers until release removes the listener.
 */
package ag.obraria.avvplayer.player.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.media3.ui.AspectRatioFrameLayout

class PlayerLayerView(context: Context) :
    FrameLayout(context),
    PlayerControls,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Takes the size at construction, which is 0 by 0 before any layout, so the first real layout
     * counts as the initial one.
     */
    private var lastKnownWidth: Int = width
    private var lastKnownHeight: Int = height
    val layoutObservers = mutableListOf<PlayerDimensionListener>()

    init {
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun getLayer(layerType: OverlayType): ViewGroup? {

        val index = layerType.index

        return if (childCount > index) {
            this[index] as ViewGroup
        } else {
            null
        }
    }

    override fun selectTrack(layerType: OverlayType, visibility: Int) {
        val layer: ViewGroup? = getLayer(layerType)
        if (layer != null && layer.visibility != visibility) {
            layer.visibility = visibility
        }
    }

    override fun clearSelection() {
        addTrack(OverlayType.ERROR)
    }

    /**
     * Empties the layer rather than adding to it; clearSelection uses it to empty the ERROR layer.
     */
    override fun addTrack(layerType: OverlayType) {
        val layer: ViewGroup? = getLayer(layerType)
        layer?.removeAllViews()
    }

    override fun isTrackSelected(layerType: OverlayType): Boolean {
        val layer: ViewGroup? = getLayer(layerType)
        return layer != null && layer.visibility == View.VISIBLE
    }

    fun setLayerView(layerType: OverlayType, view: View) {
        setLayerViewWithVisibility(layerType, view, View.VISIBLE)
    }

    fun setLayerViewWithVisibility(layerType: OverlayType, view: View, visibility: Int) {
        selectTrack(layerType, visibility)
        val layer: ViewGroup? = getLayer(layerType)
        layer?.removeAllViews()
        layer?.addView(view)
    }

    fun resetLayers() {
        removeAllViews()
        val orderSize = OverlayType.values().size
        // A layer is added only for an index that maps to a type, so child positions match type
        // indices only when every index from 0 upward maps to one.
        for (i in 0 until orderSize) {
            val layerType = OverlayType.findByIndex(i)
            if (layerType != null) {
                val layer = FrameLayout(context)
                addView(layer)
            }
        }
    }

    /**
     * Expects the EXO_PLAYER layer's first child to be an AspectRatioFrameLayout with the surface
     * at position 0, the layout PlayerSurfaceController.view builds; any other layout returns
     * null.
     */
    override fun getVideoSurfaceView(): View? {
            val view = getLayer(OverlayType.EXO_PLAYER)?.getChildAt(0)

            val videoSurfaceFrameLayout = view as? AspectRatioFrameLayout

            return videoSurfaceFrameLayout?.getChildAt(0)
        }

    fun release() {
        layoutObservers.clear()
        viewTreeObserver.removeOnGlobalLayoutListener(this)

        val parent: ViewGroup? = parent as? ViewGroup
        parent?.removeView(this)
    }

    fun hasKnownSize(): Boolean {
        return lastKnownHeight > 0 || lastKnownWidth > 0
    }

    /**
     * Going from 0 by 0 to 1280 by 720 calls onPlayerLayoutChanged, and a later change to 720 by
     * 1280 calls onViewSizeChanged.
     */
    override fun onGlobalLayout() {
        if (width == lastKnownWidth && height == lastKnownHeight) {
            return
        }

        if (lastKnownHeight == 0 && lastKnownWidth == 0) {
            layoutObservers.forEach {
                it.onPlayerLayoutChanged(width, height)
            }
        } else {
            layoutObservers.forEach {
                it.onViewSizeChanged(width, height)
            }
        }

        lastKnownHeight = height
        lastKnownWidth = width
    }

    override fun setPlayerControlVisibility(visibility: Int) {
        val layer = getLayer(OverlayType.CONTROLS) ?: return
        layer.visibility = visibility
    }
}
