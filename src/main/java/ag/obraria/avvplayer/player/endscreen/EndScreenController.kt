/*
 * Drives the end screen after playback: start() builds the overlay view when it is enabled and
 * hands it to the host. When the countdown is on and a first related video exists, it runs a timer
 * that updates the overlay on each tick and switches to that video when the timer completes. Timer
 * subscriptions go into one CompositeDisposable shared with the nested subscriber. That subscriber
 * also writes each emitted time back, so resumeCountdown restarts from the last value. Callback
 * actions (next video, cancel, replay) are forwarded to the host.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.View
import android.view.ViewGroup
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.config.ConfigSource
import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import ag.obraria.avvplayer.util.CountdownTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EndScreenController(
    private val config: AvvConfig,
    private val endScreenOverlay: EndScreenOverlay,
    private val adapter: EndScreenHost
) {
    private val endScreenConfig = config.endScreen
    private val countdownDisposable = CompositeDisposable()
    /**
     * Countdown length in ms, e.g. 10 seconds gives 10000; each timer emission overwrites it, so
     * it holds the last value seen.
     */
    private var countdownMillis = endScreenConfig.countdownSeconds * 1000L

    val endScreenCallback: EndScreenCallback = object : EndScreenCallback {
        override fun onNextVideo(relatedVideo: AVVRelatedVideo) {
            // dispose, unlike clear, leaves the composite disposed, so any subscription added to
            // it afterwards is disposed as soon as it is added.
            countdownDisposable.dispose()
            adapter.showVideo(endScreenOverlay.createRelatedConfig(relatedVideo))
            adapter.hideCountdown()
        }

        override fun onCountdownCancel() {
            countdownDisposable.dispose()
        }

        override fun onReplay() {
            // clear stops the running timer but keeps the composite open for a later
            // resumeCountdown.
            countdownDisposable.clear()
            adapter.hideCountdown()
            adapter.showReplay()
        }
    }

    private fun createEndScreen() {
        val view = endScreenOverlay.createView(adapter.getContainer(), config, endScreenCallback)
        adapter.addView(view)
        startCountdownIfAvailable(endScreenCallback)
    }

    private fun getNextVideoIfCountdownEnabled(): AVVRelatedVideo? =
        if (endScreenConfig.countdown && endScreenConfig.enabled) {
            endScreenConfig.getFirstRelatedVideo()
        } else {
            null
        }

    private fun startCountdownIfAvailable(callback: EndScreenCallback) {
        // run yields the Unit returned by subscribe, so the elvis branch hides the overlay only
        // when the countdown is off, the end screen is disabled or there is no related video.
        getNextVideoIfCountdownEnabled()?.run {
            CountdownTimer()
                .countdown(countdownMillis, endScreenOverlay.countDownIntervalMs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownSubscriber(callback, this@run, this@EndScreenController))
        } ?: endScreenOverlay.hide()
    }

    fun start() {
        if (endScreenConfig.enabled) {
            createEndScreen()
        }
    }

    fun cancelCountdown() {
        countdownDisposable.clear()
    }

    fun resumeCountdown() {
        startCountdownIfAvailable(endScreenCallback)
    }

    private class CountdownSubscriber(
        private val callback: EndScreenCallback,
        private val relatedVideo: AVVRelatedVideo,
        private val controller: EndScreenController
    ) : Observer<Long> {
        override fun onSubscribe(d: Disposable) {
            controller.countdownDisposable.add(d)
        }

        override fun onNext(time: Long) {
            controller.countdownMillis = time
            controller.endScreenOverlay.updateCountdown(time)
        }

        override fun onError(e: Throwable) {
            /* no op */
        }

        /**
         * When the countdown finishes, it acts as if the user picked the related video.
         */
        override fun onComplete() {
            callback.onNextVideo(relatedVideo)
        }
    }

    interface EndScreenHost {
        fun getContainer(): ViewGroup
        fun hideCountdown()
        fun showVideo(configSource: ConfigSource?)
        fun showReplay()
        fun addView(view: View)
    }
}
