package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.CustomMessageListener
import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import android.view.View

/**
 * Base view control for custom messages
 */
abstract class CustomMessageControlBase<T : View>(buttonView: T, val customUserMessages: CustomUserMessages)
    : BaseViewControl<T, CustomMessageListener>(buttonView)
