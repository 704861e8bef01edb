package ag.obraria.avvplayer.player.exoplayer

import android.app.Application
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.ExoMediaDrm
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The L3 DRM session manager is released when the player stops and prepared again when it is
 * prepared again; the media DRM it acquires then must be a live one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L3DrmSessionManagerTest {
    @Test
    fun preparedAgainAfterReleaseAcquiresALiveMediaDrm() {
        val mediaItem = MediaItem.Builder().setUri("https://cdn.invalid/v.mpd")
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri("https://licence.invalid/widevine").build()
            ).build()
        val manager = AvvExoplayerHolder.buildL3DrmSessionManager(mediaItem)
        manager.prepare()
        manager.release()
        manager.prepare()
        // The DRM the manager holds now; a released one refuses to be acquired.
        val mediaDrm = manager.javaClass.getDeclaredField("exoMediaDrm")
            .apply { isAccessible = true }.get(manager) as ExoMediaDrm
        mediaDrm.acquire()
        mediaDrm.release()
        manager.release()
    }
}
