package com.ixsafen.blazesdk.players.models

/** Returns the story's extra info (empty unless a story page) paired with the item's own extra info. */
internal fun PlayerItem.splitExtraInfo(): Pair<Map<String, Any?>, Map<String, Any?>> = when (this) {
    is PlayerItem.StoryPageItem -> story.extraInfo to page.extraInfo
    is PlayerItem.MomentItem -> emptyMap<String, Any?>() to moment.extraInfo
    is PlayerItem.VideoItem -> emptyMap<String, Any?>() to video.extraInfo
    is PlayerItem.AdItem -> emptyMap<String, Any?>() to emptyMap()
    is PlayerItem.PlaceholderItem -> emptyMap<String, Any?>() to emptyMap()
}

/** Merges both halves into one map; with [ExtraInfoPriority.PLAYABLE_WINS] the item's own keys win, otherwise the story's. */
internal fun PlayerItem.mergedExtraInfo(priority: ExtraInfoPriority = ExtraInfoPriority.PLAYABLE_WINS): Map<String, Any?> {
    val (storyInfo, itemInfo) = splitExtraInfo()
    return when (priority) {
        // putAll overwrites, so the map applied second wins on shared keys. E.g. story {a=1}, item
        // {a=2}: PLAYABLE_WINS gives a=2, otherwise a=1.
        ExtraInfoPriority.PLAYABLE_WINS -> storyInfo.toMutableMap().apply { putAll(itemInfo) }
        else -> itemInfo.toMutableMap().apply { putAll(storyInfo) }
    }
}
