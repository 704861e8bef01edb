package ag.obraria.avvplayer.player.resume

import ag.obraria.avvplayer.player.mediasession.StreamType

/**
 * Evaluates and computes the set of applicable resume options based on the stream types
 * and last saved positions.
 *
 * @property streamType The requested stream behavior mode.
 * @property distributionType The actual hosting/distribution classification of the stream.
 * @property playPositionSaved Flag indicating if a past playback position is stored.
 */
class ResumeOptionAvailability(
    val streamType: StreamType,
    val distributionType: StreamType,
    val playPositionSaved: Boolean
) {
    /**
     * The getter rebuilds the list on every read. Only distributionType decides the base set: LIVE
     * is offered only for LIVE distribution.
     */
    val resumeOptions: Array<ResumeMode>
        get() {
            val availableOptions =
                when (distributionType) {
                    StreamType.LIVE -> mutableListOf(
                        ResumeMode.FROM_START,
                        ResumeMode.FROM_SAVED_POSITION,
                        ResumeMode.LIVE
                    )

                    StreamType.VOD -> mutableListOf(
                        ResumeMode.FROM_START,
                        ResumeMode.FROM_SAVED_POSITION
                    )
                }

            // For example, LIVE distribution with nothing saved gives [FROM_START, LIVE], and VOD
            // gives only [FROM_START].
            if (!playPositionSaved) {
                availableOptions.remove(ResumeMode.FROM_SAVED_POSITION)
            }

            return availableOptions.toTypedArray()
        }
}
