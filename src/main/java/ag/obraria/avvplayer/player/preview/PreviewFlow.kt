/*
 * Coordinates a preview overlay for a stream. start asks PreviewVisibilityRule whether a preview
 * is needed, then either has the PreviewController build its view in the PreviewHost container or
 * removes the preview. For a PRE stream with a known start time it runs a countdown that feeds the
 * overlay; on completion it either polls the stream status or hides the overlay. All Rx
 * subscriptions share one CompositeDisposable, which pause clears and resume refills by restarting
 * the countdown.
 */
package ag.obraria.avvplayer.player.preview

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.metadata.StreamStatus
import ag.obraria.avvplayer.player.metadata.StreamStatusRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.util.CountdownTimer
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.util.formatDateTime
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime

class PreviewFlow(
    private val config: AvvConfig,
    private val previewOverlayDelegate: PreviewController,
    private val adapter: PreviewHost,
) {
    private val compositeDisposable = CompositeDisposable()
    private val metadata = config.streamMetaData

    fun clearSubscriptions() {
        // clear disposes the current subscriptions but keeps the container usable, whereas dispose
        // makes any later addition dispose immediately.
        compositeDisposable.clear()
    }

    fun pause() {
        clearSubscriptions()
    }

    fun resume() {
        checkStatusAndStartCountdown()
    }

    fun start() {
        if (PreviewVisibilityRule().shouldShowPreview(
                config.playbackOptions.autoPlay,
                config.streamMetaData.status
            )
        ) {
            createPreviewScreen(config)
        } else {
            adapter.removePreview()
            // Example: autoPlay true with status LIVE gives no preview, so the host removes it.
            compositeDisposable.dispose()
        }
    }

    private fun checkStatusAndStartCountdown() {
        if (metadata.status == StreamStatus.PRE) {
            // A PRE stream without a date, or any other status, starts nothing and leaves the
            // overlay as createView set it.
            metadata.date?.dateTime?.let { until ->

                previewOverlayDelegate.show()

                startCountdown(until, object : Observer<Long> {

                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(value: Long) {
                        previewOverlayDelegate.setPosition(value)
                    }

                    override fun onComplete() {
                        // Without a status request there is nothing to poll, so the overlay
                        // switches to its end-of-countdown state.
                        val statusRequest = metadata.streamStatusRequest
                        if (statusRequest != null) {
                            startStreamStatusUpdate(statusRequest)
                        } else {
                            previewOverlayDelegate.hide()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
            }
        }
    }

    private fun createPreviewScreen(config: AvvConfig) {

        // Handed to the overlay as its play action: it hides and removes the preview and stops all
        // countdown and polling subscriptions.
        val callback = object : PreviewCallback {
            override fun run() {
                adapter.hidePreview()
                adapter.removePreview()
                compositeDisposable.dispose()
            }
        }

        val view =
            previewOverlayDelegate.createView(
                adapter.getContainer(),
                config,
                callback
            )

        adapter.addPreview(view)

        // The countdown starts only after createView, because the overlay's show and setPosition
        // read the root that createView sets.
        checkStatusAndStartCountdown()
    }

    private fun startCountdown(until: DateTime, observer: Observer<Long>) {
        val now = DateTime()

        Logger.debug(
            "Countdown",
            "countdown from ${now.formatDateTime("d. MMMM, yyyy 'at' HH:mm")} to ${
                until.formatDateTime(
                    " d. MMMM, yyyy 'at' HH:mm"
                )
            }"
        )

            // Subscribed on the io scheduler but observed on the main thread, because every
            // observer callback updates views.
            CountdownTimer()
                .countdownUntil(now, until, previewOverlayDelegate.duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    private fun startStreamStatusUpdate(statusRequest: HttpRequestDefinition) {
        // position is the overlay's polling value, 60000 ms for both overlays here.
        StreamStatusRequest(previewOverlayDelegate.position, statusRequest)
            .start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<StreamStatus> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(status: StreamStatus) {
                    // Only a changed status is stored in metadata and bound, so repeated identical
                    // responses leave the overlay untouched.
                    if (status != metadata.status) {
                        // bind new status
                        metadata.status = status
                        previewOverlayDelegate.bindMetadata(status)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    previewOverlayDelegate.hide()
                }
            })

    }

    /**
     * Implemented by the owner of the preview; getContainer supplies the parent the overlay
     * inflates into.
     */
    interface PreviewHost {
        fun addPreview(view: View)
        fun removePreview()
        fun hidePreview()
        fun getContainer(): ViewGroup
    }
}
