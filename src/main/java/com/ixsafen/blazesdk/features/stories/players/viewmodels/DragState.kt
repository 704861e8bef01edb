package com.ixsafen.blazesdk.features.stories.players.viewmodels

/** What the user is dragging in the stories player; playback pauses while anything is dragged. */
enum class DragState {
    IDLE,
    DRAGGING_VIEW_PAGER,
    DRAGGING_BOTTOM_SHEET,
}

/** Direction of a move between playlists, posted when a page move crosses a story's edge. */
enum class PlaylistNavigation {
    NEXT,
    PREV,
}
