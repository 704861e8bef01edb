/*
 * Reads the device ringer mode, or returns null when the context or audio service is missing.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import android.media.AudioManager

private object RingerModeProvider {
    operator fun invoke(ctx: Context?): Int? =
        (ctx?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.ringerMode
}
