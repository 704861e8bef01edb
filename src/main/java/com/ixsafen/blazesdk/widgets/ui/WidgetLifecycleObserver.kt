/*
 * Ties a BlazeBaseWidget to a LifecycleOwner's events. Every callback wraps its work in try/catch
 * and passes any Throwable to BlazeSDK.globalThrowableCatcher instead of letting it escape.
 * onStart subscribes the widget's status and error observers to its view model's LiveData, and
 * onStop removes them and halts any animated thumbnail. onResume notifies the widget, and
 * onDestroy unregisters this observer and clears the widget's owner.
 */
package com.ixsafen.blazesdk.widgets.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.widgets.ui.adapters.WidgetItemsAdapter

internal class WidgetLifecycleObserver(val widget: BlazeBaseWidget) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        try {
            super.onCreate(owner)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            super.onDestroy(owner)
            // The observer removes itself so the destroyed owner no longer calls it. The widget's
            // reference to the owner is dropped next.
            owner.lifecycle.removeObserver(this)
            widget.lifecycleOwner = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        try {
            super.onPause(owner)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        try {
            super.onResume(owner)
            widget.onWidgetResumed()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        try {
            super.onStart(owner)
            // Subscribing in onStart pairs with removal in onStop, so each start–stop cycle adds
            // and removes the same two observers once.
            widget.viewModel.statusLiveData.observe(owner, widget.statusObserver)
            widget.viewModel.errorLiveData.observe(owner, widget.errorObserver)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            super.onStop(owner)
            widget.viewModel.statusLiveData.removeObserver(widget.statusObserver)
            widget.viewModel.errorLiveData.removeObserver(widget.errorObserver)
            // If no WidgetItemViewHolder is found at animatedPosition, the safe cast gives null
            // and nothing is stopped. The position is reset in either case.
            widget.adapter.apply {
                (
                        this.recyclerView?.findViewHolderForAdapterPosition(
                            this.animatedPosition
                        ) as? WidgetItemsAdapter.WidgetItemViewHolder
                        )?.binding?.thumbnail?.stopAnimatedThumbnail()
                // After this reset, no item is recorded as animating until the adapter sets a new
                // position.
                this.animatedPosition = RecyclerView.NO_POSITION
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
