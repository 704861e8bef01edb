package com.ixsafen.blazesdk.analytics.enums

/** Which languages a story event carries: the story's (story start), the page's (page start) or none. */
internal enum class StoryLocalizationType {
    NONE,
    PAGE,
    STORY,
}
