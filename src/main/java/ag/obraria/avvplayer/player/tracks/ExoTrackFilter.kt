/*
 * Turns the player's track state into lists of ExoTrack for audio, video and text. Available
 * tracks come from the mapped track info, walked renderer by renderer. Selected tracks come from
 * the Tracks snapshot and are reduced to at most one per group. Both paths build each entry
 * through buildExoTrackFromTrackGroupFormat and keep it only when getTrackTypeFromMimeType
 * recognises its MIME type, setting trackType after construction. With null mapped track info the
 * available list is empty.
 */
package ag.obraria.avvplayer.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

@OptIn(UnstableApi::class)
internal class ExoTrackFilter(
    private val trackSelections: Tracks,
    private val currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
) {

    /**
     * Pairs the format's sample MIME type with an ExoTrack. A null format yields a null MIME type
     * and a track of empty strings and zeros, which callers then drop because the type lookup
     * returns null. The isSelected flag is stored as isSupported.
     */
    private fun buildExoTrackFromTrackGroupFormat(
        format: Format?,
        isSelected: Boolean
    ) = with(format) {
        this?.sampleMimeType to ExoTrack(
            this?.sampleMimeType,
            this?.language ?: "",
            this?.label ?: "",
            this?.bitrate ?: 0,
            this?.codecs ?: "",
            this?.width ?: 0,
            this?.height ?: 0,
            this?.frameRate ?: 0F,
            isSupported = isSelected
        )
    }

    private fun getAudioTracks(
        trackGroupArray: TrackGroupArray,
        groupIndex: Int
    ): List<ExoTrack> {
        val audioTracks = mutableListOf<ExoTrack>()
        for (index in 0 until trackGroupArray.length) {
            val group = trackGroupArray.get(index)
            // Only the first format of each group is read. Support is looked up at track 0 of that
            // group, for the renderer index passed in as groupIndex.
            val isSelected = currentMappedTrackInfo?.getTrackSupport(
                groupIndex,
                index,
                0
            ) == C.FORMAT_HANDLED
            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(
                group.getFormat(0),
                isSelected
            )
            getTrackTypeFromMimeType(mimeType)?.let {
                exoTrack.trackType = it
                audioTracks.add(exoTrack)
            }
        }
        return audioTracks
    }

    internal fun getAvailableAndSelectedTracks(): Pair<List<ExoTrack>, List<ExoTrack>> {
        val availableTracks = getAvailableTracks()
        val selectedTracks = getSelectedTracks(trackSelections)

        return availableTracks to selectedTracks
    }

    private fun getAvailableTracks(): List<ExoTrack> {
        val availableTracks = mutableListOf<ExoTrack>()
        // A null mapped track info gives zero renderers, so the loop never runs and the list stays
        // empty. Renderers of any other type are skipped, and results keep renderer order.
        for (rendererIndex in 0 until (currentMappedTrackInfo?.rendererCount
            ?: 0)) {
            when {
                currentMappedTrackInfo?.getRendererType(rendererIndex) ==
                        C.TRACK_TYPE_VIDEO -> {
                    currentMappedTrackInfo.run {
                        val videoGroups =
                            getTrackGroups(rendererIndex)
                        availableTracks.addAll(
                            getVideoSizes(videoGroups, rendererIndex)
                        )
                    }
                }
                currentMappedTrackInfo?.getRendererType(rendererIndex) ==
                        C.TRACK_TYPE_AUDIO -> {
                    currentMappedTrackInfo.run {
                        val audioGroup = getTrackGroups(rendererIndex)
                        availableTracks.addAll(
                            getAudioTracks(audioGroup, rendererIndex)
                        )
                    }
                }
                currentMappedTrackInfo?.getRendererType(rendererIndex) ==
                        C.TRACK_TYPE_TEXT -> {
                    currentMappedTrackInfo.run {
                        val textGroup = getTrackGroups(rendererIndex)
                        availableTracks.addAll(
                            getTextTracks(textGroup, rendererIndex)
                        )
                    }
                }
            }
        }

        return availableTracks
    }

    private fun getSelectedTracks(
        trackSelections: Tracks
    ): MutableList<ExoTrack> {
        val selectedTracks = mutableListOf<ExoTrack>()
        // Each group contributes at most one track: the one left after the fold below, or none if
        // no selected track in it has a recognised type.
        trackSelections.groups.forEach { group ->
            val selectedExoTracks = mutableListOf<ExoTrack>()
            for (index in 0 until group.length) {
                if (!group.isTrackSelected(index)) {
                    continue
                }
                val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(
                    group.getTrackFormat(index),
                    group.isTrackSupported(index)
                )
                getTrackTypeFromMimeType(mimeType)?.let {
                    exoTrack.trackType = it
                    selectedExoTracks.add(exoTrack)
                }
            }

            // For audio and text, the last selected track in the group wins. For video, the
            // highest bitrate is kept and a tie goes to the later track. For video bitrates
            // 800000, 2000000 and 1200000, the fold gives 800000, then 2000000, then keeps 2000000
            // since 2000000 > 1200000.
            val selectedTrack = selectedExoTracks.fold(
                null
            ) { selected: ExoTrack?, current: ExoTrack ->
                when (current.trackType) {
                    TrackType.AUDIO, TrackType.TEXT -> current
                    TrackType.VIDEO -> {
                        (
                                if ((selected?.bitrate ?: 0) >
                                    current.bitrate
                                ) {
                                    selected
                                } else {
                                    null
                                }
                                ) ?: current
                    }
                    else -> selected
                }
            }
            selectedTrack?.let { selectedTracks.add(it) }
        }
        return selectedTracks
    }

    private fun getTextTracks(
        textGroup: TrackGroupArray,
        groupIndex: Int
    ): List<ExoTrack> {
        val textTracks = mutableListOf<ExoTrack>()
        for (index in 0 until textGroup.length) {
            val group = textGroup.get(index)
            // Same walk as getAudioTracks: the first format per group, with support checked at
            // track 0 of that group.
            val isSelected = currentMappedTrackInfo?.getTrackSupport(
                groupIndex,
                index,
                0
            ) == C.FORMAT_HANDLED
            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(
                group.getFormat(0),
                isSelected
            )
            getTrackTypeFromMimeType(mimeType)?.let {
                exoTrack.trackType = it
                textTracks.add(exoTrack)
            }
        }
        return textTracks
    }

    private fun getTrackTypeFromMimeType(mimeType: String?): TrackType? {
        // Null or empty MIME types, and any type not matched below, return null, so the caller
        // drops the track.
        return if (mimeType.isNullOrEmpty()) {
            null
        } else {
            when {
                // Any MIME type containing "audio" counts as audio, but only the exact "video/avc"
                // counts as video, so for example "video/hevc" returns null.
                mimeType.contains("audio") -> TrackType.AUDIO
                mimeType == "video/avc" -> TrackType.VIDEO
                mimeType == "text/vtt" || mimeType == "application/x-subrip" ||
                        mimeType == "application/cea-608" -> TrackType.TEXT
                else -> null
            }
        }
    }

    private fun getVideoSizes(
        videoGroups: TrackGroupArray,
        groupIndex: Int
    ): List<ExoTrack> {
        val videoTracks = mutableListOf<ExoTrack>()
        // Unlike audio and text, only the first group is read, but every format in it is read.
        // Support is looked up at group 0 with the track's own index.
        if (videoGroups.length == 0) return videoTracks
        val trackGroup = videoGroups.get(0)
        for (index in 0 until trackGroup.length) {
            val isSelected = currentMappedTrackInfo?.getTrackSupport(
                groupIndex,
                0,
                index
            ) == C.FORMAT_HANDLED
            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(
                trackGroup.getFormat(index),
                isSelected
            )
            getTrackTypeFromMimeType(mimeType)?.let {
                exoTrack.trackType = it
                videoTracks.add(exoTrack)
            }
        }

        // distinct() removes tracks that compare equal under ExoTrack's equals.
        return videoTracks.distinct()
    }
}
