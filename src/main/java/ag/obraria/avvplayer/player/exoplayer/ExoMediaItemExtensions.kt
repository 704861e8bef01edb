/*
 * Extension functions fill a MediaItem.Builder with a DRM configuration built from DrmData and
 * with subtitle entries built from CaptionsConfig. Each returns the same builder so the calls can
 * be chained.
 */
package ag.obraria.avvplayer.player.exoplayer

import ag.obraria.avvplayer.player.drm.DrmData
import ag.obraria.avvplayer.player.drm.DrmType
import ag.obraria.avvplayer.player.tracks.captions.CaptionType
import ag.obraria.avvplayer.player.tracks.captions.CaptionsConfig
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi

fun MediaItem.Builder.applyDrmData(drmData: DrmData): MediaItem.Builder =
    apply {
        // With no licence found, the builder is returned unchanged and no DRM configuration is
        // set.
        val licence = drmData.findLicence()
        val isMultiSession = drmData.multiSession

        licence?.let {
            val drmUuid =
                when (it.drmType) {
                    DrmType.WIDEWINE -> C.WIDEVINE_UUID
                    DrmType.PLAYREADY -> C.PLAYREADY_UUID
                }

            setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(drmUuid)
                    .setLicenseUri(it.licenceAcquisitionUrl)
                    .setLicenseRequestHeaders(it.requestHeaders)
                    .setMultiSession(isMultiSession)
                    .build(),
            )
        }
    }

@UnstableApi
fun MediaItem.Builder.addSubtitles(captions: CaptionsConfig): MediaItem.Builder {
    val subtitles = mutableListOf<MediaItem.Subtitle>()
    val type =
        when (captions.type) {
            CaptionType.VTT -> MimeTypes.TEXT_VTT
            CaptionType.SRT -> MimeTypes.APPLICATION_SUBRIP
            CaptionType.CEA_608 -> MimeTypes.APPLICATION_CEA608
            // UNKNOWN maps to an empty MIME type, which the check below uses to skip every
            // caption.
            CaptionType.UNKNOWN -> ""
        }
    // Each caption is marked autoselect with the subtitle role and keeps its own URL, language and
    // label.
    if (captions.enabled && type.isNotEmpty()) {
        // add subtitles
        captions.captionList.forEach {
            val subtitle =
                MediaItem.Subtitle(
                    Uri.parse(it.url),
                    type,
                    it.language,
                    C.SELECTION_FLAG_AUTOSELECT,
                    C.ROLE_FLAG_SUBTITLE,
                    it.label,
                )
            subtitles.add(subtitle)
        }
    }
    // Called even when the list is empty, so subtitles set earlier on this builder are always
    // replaced.
    return setSubtitles(subtitles)
}
