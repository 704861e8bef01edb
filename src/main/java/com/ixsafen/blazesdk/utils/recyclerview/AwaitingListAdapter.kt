package com.ixsafen.blazesdk.utils.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.LayoutResumeCallback
import com.ixsafen.blazesdk.extentions.ThrowableCompletionActionOne
import com.ixsafen.blazesdk.extentions.observeLayoutChanges
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** ListAdapter that lets code wait until the ViewHolder of a position is available. */
internal abstract class AwaitingListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val viewScope: CoroutineScope,
) : ListAdapter<T, VH>(diffCallback) {

    /** True while a submitted list has not been committed yet; holders are not looked up meanwhile. */
    private var submitting = false

    final override fun submitList(list: List<T>?) {
        submitList(list, null)
    }

    final override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        // This is set before the diff starts, so lookups made while the new list is uncommitted
        // find nothing instead of a holder bound to the old list.
        submitting = true
        // Clearing the flag and then requesting a layout wakes waiters, which resume on layout
        // changes and look the holder up again. The caller's callback runs last.
        super.submitList(list) {
            submitting = false
            recyclerView?.requestLayout()
            commitCallback?.run()
        }
    }

    var recyclerView: RecyclerView? = null
        private set

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** Suspends until the ViewHolder for [position] is found, checking again after each
     *  layout change of the attached RecyclerView. Returns null if there is no RecyclerView,
     *  the coroutine is no longer active, or the lookup fails.
     */
    suspend fun awaitViewHolder(position: Int): VH? =
        awaitViewHolderIn(recyclerView, position)

    /** Waits for the ViewHolder for [position] in the given [recyclerView]. */
    private suspend inline fun awaitViewHolderIn(
        recyclerView: RecyclerView?,
        position: Int,
    ): VH? {
        try {
            var holder =
                if (submitting) {
                    null
                } else {
                    recyclerView?.findViewHolderForAdapterPosition(position)
                }
            // Each pass suspends until the next layout change and then looks again. It stops once
            // a holder is found, the coroutine is inactive, or there is no RecyclerView.
            while (coroutineContext.isActive && holder == null && recyclerView != null) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val subscription =
                        recyclerView.observeLayoutChanges(
                            LayoutResumeCallback(continuation),
                        )
                    // The layout subscription is handed to the cancellation handler, so a
                    // cancelled wait does not leave it attached.
                    continuation.invokeOnCancellation(
                        ThrowableCompletionActionOne(subscription),
                    )
                }
                holder =
                    if (submitting) {
                        null
                    } else {
                        recyclerView.findViewHolderForAdapterPosition(position)
                    }
            }
            @Suppress("UNCHECKED_CAST")
            return holder as? VH
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return null
        }
    }

    /** Launches a coroutine in the view scope that waits for the ViewHolder at [position]
     *  and then posts [action] to its item view. */
    fun runOnViewHolder(position: Int, action: (VH) -> Unit) {
        // The RecyclerView is captured now, so a later detach does not change which view the
        // launched coroutine waits on.
        val recyclerView = recyclerView
        viewScope.launch {
            val holder = awaitViewHolderIn(recyclerView, position)
            holder?.let {
                // The action is posted to the item view rather than run in the coroutine, so it
                // executes on a later message of that view's thread.
                it.itemView.post {
                    action(it)
                }
            }
        }
    }

    /** Posts a layout request to the attached RecyclerView, if any. */
    fun scheduleLayout() {
        // Does nothing when detached. The layout request is posted instead of issued immediately.
        val recyclerView = recyclerView ?: return
        recyclerView.post {
            recyclerView.requestLayout()
        }
    }
}
