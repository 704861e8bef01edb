package com.ixsafen.blazesdk.players.contracts

import android.content.Context
import android.view.LayoutInflater
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder

internal interface PlayerViewFactory {
    // Factory method to create the PlayerRendererBridge
    fun create(
        context: Context,
        playerViewType: PlayerViewType = PlayerViewType.VerticalFeed,
    ): PlayerRendererBridge {
        // The view holder inflates its layout with this context, so the caller's context decides
        // which theme the inflated views get.
        val inflater = LayoutInflater.from(context)
        // Implementations get this default unless they override it. Without an argument the
        // vertical feed's player view is made.
        return PlayerViewHolder(inflater, playerViewType)
    }
}
