package com.ixsafen.blazesdk.players.models

/**
 * Finds the last index whose playable is unread while the one before it is read.
 * Defaults to 0 if there is none, or if the playlist is read and its last playing playable is the first.
 */
fun Playlist.findUnreadIndex(): Int {
    if (isRead && this.indexOfLastPlayingPlayable() == 0) {
        return 0
    }

    var lastFirstUnreadPlayableIndex: Int
    // Scanning backwards makes the latest read-to-unread boundary win. E.g. read flags [T,F,T,F]
    // give 3, while [F,F] or all-read give 0. Index 0 never qualifies because it has no
    // predecessor.
    for (i in playables.indices.reversed()) {
        val item = playables.getOrNull(i)
        val prevItem = playables.getOrNull(i - 1)

        if (item?.isRead == false && prevItem?.isRead == true) {
            lastFirstUnreadPlayableIndex = i
            return lastFirstUnreadPlayableIndex
        }
    }

    return 0
}

/**
 * Returns the story-level extra info of the last playable's item in the Playlist, or null if there is none.
 */
fun Playlist.getLastPlayableExtraInfo(): Map<String, Any?>? =
    playables.lastOrNull()?.item?.splitExtraInfo()?.first

/**
 * The story-level extra info of this playable's item when it belongs to the same story as
 * [target] (or [target] is no story page, such as an ad placeholder); null otherwise.
 */
internal fun Playable?.sharedStoryExtras(target: Playable?): Map<String, Any?>? {
    val item = this?.item ?: return null
    val storyId = (item as? PlayerItem.StoryPageItem)?.story?.id
    val targetStoryId = (target?.item as? PlayerItem.StoryPageItem)?.story?.id
    if (targetStoryId != null && storyId != targetStoryId) return null
    return item.splitExtraInfo().first
}
