/*
 * Fills a text view with the custom message keyed premiumQualityLabel, or with the fixed text
 * PROMO when that lookup returns null, and forwards clicks to the listener.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import android.widget.TextView
import androidx.core.view.isVisible

class PromoButton(
    promoButtonTextView: TextView,
    customUserMessages: CustomUserMessages
) : CustomMessageControlBase<TextView>(promoButtonTextView, customUserMessages) {

    init {
        // also returns the non-null message, so the run branch executes only on null.
        customUserMessages.getMessage("premiumQualityLabel")?.also {
            view.text = it
        } ?: kotlin.run {
            view.text = "PROMO"
        }
        view.setOnClickListener {
            listener?.onClick(view)
        }
    }

    override fun hide() {
        view.isVisible = false
    }

    override fun show() {
        view.isVisible = true
    }
}
