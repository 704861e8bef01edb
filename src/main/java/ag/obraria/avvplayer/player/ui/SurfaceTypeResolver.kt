/*
 * Picks the surface type for video output. A surface view preference falls back to a texture view
 * below Lollipop, and any other preference is returned as given.
 */
package ag.obraria.avvplayer.player.ui

import ag.obraria.avvplayer.player.exoplayer.SurfaceType
import android.os.Build

internal class SurfaceTypeResolver(
    private val sdkVersion: Int,
    private val preferredSurfaceType: SurfaceType,
) {
    fun resolveSurfaceType(): SurfaceType {
        return when {
            preferredSurfaceType == SurfaceType.TEXTURE_VIEW -> preferredSurfaceType
            // For example, sdkVersion 19 with SURFACE_VIEW yields TEXTURE_VIEW, while 21 keeps
            // SURFACE_VIEW.
            preferredSurfaceType == SurfaceType.SURFACE_VIEW && sdkVersion < Build.VERSION_CODES.LOLLIPOP -> {
                SurfaceType.TEXTURE_VIEW
            }
            else -> preferredSurfaceType
        }
    }
}
