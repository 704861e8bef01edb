/*
 * Splits the related videos into the first and the rest. For three videos, the rest are the second
 * and third. With none, the first is null and the rest is empty. The rest is a subList view on the
 * same list, not a copy.
 */
package ag.obraria.avvplayer.player.endscreen

import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

fun EndScreen.getFirstRelatedVideo(): AVVRelatedVideo? {
    if (relatedVideos.size > 0) {
        return relatedVideos[0]
    }
    return null
}

fun EndScreen.getAllRelatedVideos(): List<AVVRelatedVideo> {
    return relatedVideos
}

fun EndScreen.getOtherRelatedVideos(): List<AVVRelatedVideo> {
    if(relatedVideos.size > 1) {
        return relatedVideos.subList(1, relatedVideos.size)
    }
    return emptyList()
}
