/*
 * Turns the player's raw track list and its current selection into three menus: audio languages,
 * subtitle languages and video bitrates. filterTracks walks each available track once and sends it
 * by type to one of two builders. Each builder copies the track's fields into an AudioTrack,
 * TextTrack or VideoTrack, and marks it selected when it matches the first selected track of that
 * type. Quality and caption settings decide which video and text tracks are kept. Afterwards,
 * single-entry menus are emptied, subtitles gain a leading Off entry and bitrates are sorted.
 */
package ag.obraria.avvplayer.player.tracks

import ag.obraria.avvplayer.player.tracks.captions.CaptionsConfig
import ag.obraria.avvplayer.player.tracks.quality.QualityConfig
import ag.obraria.avvplayer.player.tracks.quality.QualityLimit
import java.util.Locale

internal class AVVTrackFilter(
    private val qualityConfig: QualityConfig,
    private val caption: CaptionsConfig
) {

    /**
     * Decides, for each bitrate, whether a video track is offered; it is built once from the same
     * quality config.
     */
    private val comparison = QualityLimit(qualityConfig)

    /**
     * Returns null for video and for any type other than audio or text, so callers drop nulls.
     */
    private fun buildLanguageTrackFromExoTrack(track: ExoTrack, selectedTrack: ExoTrack?): LanguageTrack? {
        val languageTrack = when (track.trackType) {
            TrackType.VIDEO -> null
            TrackType.AUDIO -> {
                // Any other id is shown uppercased, so "en" becomes "EN".
                AudioTrack(
                    // fall back to a label derived from the language id when no name is given
                    name = track.languageName.takeUnless { it.isNullOrBlank() }
                        ?: when (track.languageId) {
                            "de" -> "Kommentar"
                            "org" -> "Atmosphäre"
                            else -> track.languageId.uppercase(Locale.ROOT)
                        },
                    isSupported = track.isSupported,
                    languageId = track.languageId
                )
            }
            TrackType.TEXT -> {
                TextTrack(
                    name = track.languageName
                        .takeUnless { it.isNullOrBlank() }
                        ?: track.languageId.uppercase(Locale.ROOT),
                    isSupported = track.isSupported,
                    languageId = track.languageId
                )
            }
            else -> null
        }
        // Both name and id must match. With no selected track, the left sides are null and never
        // equal the non-null fields, so nothing is marked.
        if ((selectedTrack?.languageName == track.languageName) && (selectedTrack?.languageId == track.languageId)) {
            languageTrack?.run { isSelected = true }
        }
        return languageTrack
    }

    private fun buildVideoTrackFromExoTrack(track: ExoTrack, selectedTrack: ExoTrack?): VideoTrack {
        val videoTrack = VideoTrack(
            name = qualityConfig.labelFor(track.bitrate),
            isSupported = track.isSupported,
            bitrate = track.bitrate,
            codecs = track.codecs,
            width = track.width,
            height = track.height,
            frameRate = track.frameRate
        )
        if (selectedTrack != null) {
            // Matching uses bitrate alone, so every available track that shares the selected
            // bitrate is marked selected.
            if (track.bitrate == selectedTrack.bitrate) {
                videoTrack.isSelected = true
            }
        }
        return videoTrack
    }

    /**
     * trackType must already be set on every ExoTrack in both lists, because each one is read
     * here.
     */
    fun filterTracks(availableTracks: List<ExoTrack>, selectedTracks: List<ExoTrack>): AVVTracks {
        val audioTracks = mutableListOf<LanguageTrack>()
        val subtitleTracks = mutableListOf<LanguageTrack>()
        val bitrateTracks = mutableListOf<VideoTrack>()

        // Only the first selected track of each type counts; any later ones are ignored.
        val selectedVideoTrack = selectedTracks.firstOrNull { it.trackType == TrackType.VIDEO }
        val selectedAudioTrack = selectedTracks.firstOrNull { it.trackType == TrackType.AUDIO }
        val selectedSubtitlesTrack = selectedTracks.firstOrNull { it.trackType == TrackType.TEXT }

        availableTracks.forEach { track ->
            when (track.trackType) {
                TrackType.VIDEO -> {
                    // A zero bitrate, which is the ExoTrack default, is dropped even when quality
                    // is enabled.
                    if (qualityConfig.enabled && track.bitrate > 0 && comparison.allows(track.bitrate)) {
                        bitrateTracks += buildVideoTrackFromExoTrack(track, selectedVideoTrack)
                    }
                }

                TrackType.AUDIO -> {
                    buildLanguageTrackFromExoTrack(track, selectedAudioTrack)?.let { audioTracks += it }
                }

                TrackType.TEXT -> {
                    // With captions disabled no text track is collected, so the Off entry below is
                    // not added either.
                    if (caption.enabled) {
                        buildLanguageTrackFromExoTrack(track, selectedSubtitlesTrack)?.let { subtitleTracks += it }
                    }
                }

                else -> {
                    // ignore
                }
            }
        }

        // A lone audio track leaves an empty list, so a single language is never listed on its
        // own.
        if (audioTracks.size == 1) {
            audioTracks.clear()
        }

        if (subtitleTracks.size > 0) {
            val textOffTrack = TextTrack(
                name = "Off",
                isSupported = true,
                languageId = ""
            ).apply {
                // Off is selected exactly when no text track is selected. For example, two
                // subtitle languages with none chosen give three entries, with Off first and
                // selected.
                isSelected = (selectedSubtitlesTrack == null)
            }
            subtitleTracks.add(0, textOffTrack)
        }

        // Same rule as audio: a single remaining bitrate yields no bitrate list.
        if (bitrateTracks.size == 1) {
            bitrateTracks.clear()
        }

        if (bitrateTracks.size > 1) {
            // Ascending order, so the lowest bitrate comes first.
            bitrateTracks.sortBy { it.bitrate }
        }

        return AVVTracks(audioTracks, subtitleTracks, bitrateTracks)
    }
}
