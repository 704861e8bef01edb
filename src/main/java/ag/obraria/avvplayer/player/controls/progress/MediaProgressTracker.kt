/*
 * Turns raw playback progress into a ProgressValues object for the UI and passes it to the
 * listener. Each onProgressChanged stores the stream type, builds a new ProgressValues for the
 * current and distribution stream types, works out the duration to show, and notifies with false.
 * updateSeekPosition reuses the last object and notifies with true. distributionType must be set
 * before the first progress callback.
 */
package ag.obraria.avvplayer.player.controls.progress

import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.metadata.AvvDate
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.progress.ProgressListener as PlaybackProgressListener
import ag.obraria.avvplayer.player.settings.PlayerSettings

class MediaProgressTracker(val listener: ProgressListener) : PlaybackProgressListener {

    /**
     * Set on every progress callback; reading it earlier throws.
     */
    lateinit var streamType: StreamType
    var streamStartDate: AvvDate? = null
    /**
     * lateinit with no setter call here, so the caller must assign it before onProgressChanged or
     * that call throws.
     */
    lateinit var distributionType: StreamType
    var fakeDuration: Long = 0 //duration passed to the progress values in place of the reported one
    /**
     * Null until the first progress callback, so seek updates before then do nothing.
     */
    var mediaProgressUIValues: ProgressValues? = null

    override fun onProgressChanged(
        position: Long,
        bufferedPosition: Long,
        duration: Long,
        startOffset: Long,
        streamType: StreamType,
        restorePosition: PlayPosition,
    ) {

        this.streamType = streamType
        // A fresh object is made on every callback, so state held by the previous one is not
        // carried over.
        mediaProgressUIValues = pickMediaProgressUiValues(streamType, distributionType)

        fakeDuration = calculateFakeDuration(
            streamType,
            distributionType,
            PlayerSettings.instance.systemTime,
            streamStartDate,
            duration,
        )

        mediaProgressUIValues?.updateProgress(position, bufferedPosition, fakeDuration)
        mediaProgressUIValues?.let { listener.onValuesChanged(it, false) }
    }

    fun updateProgressForStream(position: Long, bufferedPosition: Long, duration: Long, streamType: StreamType) {
        // Passes a zero start offset and an unset restore position.
        onProgressChanged(position, bufferedPosition, duration, 0, streamType, PlayPosition.unset())
    }

    fun updateSeekPosition(position: Long) {
        mediaProgressUIValues?.updateSeekPosition(position)
        mediaProgressUIValues?.let { listener.onValuesChanged(it, true) }
    }

    //a LIVE distribution played as VOD gets the time elapsed since the stream start,
    //as long as it does not exceed the original duration
    private fun calculateFakeDuration(currentStreamType: StreamType,
                                      distributionType: StreamType,
                                      systemTime: Long,
                                      streamStartDate: AvvDate?,
                                      originalDuration: Long
    ): Long
    {
        if(distributionType == StreamType.VOD && currentStreamType == StreamType.VOD )
        {
            return originalDuration
        }

        if (distributionType != StreamType.LIVE || currentStreamType != StreamType.VOD || streamStartDate == null) {
            return originalDuration

        }
        // Worked example: start at 1,000,000 ms, system time 1,600,000, original 900,000 gives
        // 600,000; at system time 2,000,000 the elapsed 1,000,000 exceeds 900,000, so 900,000 is
        // returned.
        val fakeDvrEnd = streamStartDate.dateTime
        // A null dateTime falls through to the original duration.
        fakeDvrEnd?.let {
            val fakeDuration = systemTime - fakeDvrEnd.millis
            if(fakeDuration <= originalDuration) {
                return fakeDuration
            }
        }
        return originalDuration

    }

    /**
     * VOD/VOD picks VodProgressUIValues, a LIVE distribution played as VOD picks
     * LiveProgressUIValues, and every other pair picks DefaultProgressUIValues.
     */
    private fun pickMediaProgressUiValues(currentStreamType: StreamType,
                                          distributionType: StreamType): ProgressValues {
        if (distributionType == StreamType.VOD && currentStreamType == StreamType.VOD ) {
            return VodProgressUIValues(0)
        }

        if (distributionType == StreamType.LIVE && currentStreamType == StreamType.VOD) {
            return LiveProgressUIValues(0)
        }
        return DefaultProgressUIValues(0)
    }
}
