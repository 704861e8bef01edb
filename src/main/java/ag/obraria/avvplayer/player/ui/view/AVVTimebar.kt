/*
 * Subclasses Media3's DefaultTimeBar without changes, and its two-argument constructor lets
 * layouts inflate it from XML.
 */
package ag.obraria.avvplayer.player.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar

/**
 * The opt-in acknowledges that DefaultTimeBar is unstable Media3 API.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class AVVTimebar(context: Context, attr: AttributeSet) : DefaultTimeBar(context, attr)
