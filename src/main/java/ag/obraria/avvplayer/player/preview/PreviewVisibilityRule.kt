/*
 * Decides whether a preview is shown: always when autoPlay is off, and otherwise only when the
 * stream is neither LIVE nor RELIVE.
 */
package ag.obraria.avvplayer.player.preview

import ag.obraria.avvplayer.player.metadata.StreamStatus

class PreviewVisibilityRule {
    fun shouldShowPreview(checkStatus: Boolean, streamStatus: StreamStatus): Boolean {
        return !checkStatus ||
                streamStatus != StreamStatus.LIVE &&
                streamStatus != StreamStatus.RELIVE
    }
}
