package com.ixsafen.blazesdk.players.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.launch

/**
 * Full-screen host of an SDK player. It inflates its layout through [bindingInflater] and, while
 * created, listens to [BlazeSDK.dismissPlayerEventFlow]: a state this player answers to (see
 * [isDismissAction]) runs [onDismissAction] and closes the activity.
 */
internal abstract class BasePlayerActivity<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> B,
) : AppCompatActivity() {

    lateinit var binding: B
        private set

    /** Run before the activity closes on a dismiss request; the flag asks to dismiss the views too. */
    var onDismissAction: ((shouldDismissViews: Boolean) -> Unit)? = null

    fun setDismissAction(action: (shouldDismissViews: Boolean) -> Unit) {
        onDismissAction = action
    }

    /** Whether [action] closes this player. */
    abstract fun isDismissAction(action: PlaybackState): Boolean

    /** Called by [PlayerStateCollector] for every dismiss request. */
    fun shouldFinish(state: PlaybackState): Boolean {
        if (!isDismissAction(state)) return false
        onDismissAction?.invoke(true)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                BlazeSDK.dismissPlayerEventFlow.collect(PlayerStateCollector(this@BasePlayerActivity))
            }
        }
    }
}
