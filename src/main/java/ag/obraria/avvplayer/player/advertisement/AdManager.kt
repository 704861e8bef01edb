package ag.obraria.avvplayer.player.advertisement

import androidx.annotation.OptIn
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import ag.obraria.avvplayer.player.ui.OverlayType
import ag.obraria.avvplayer.player.ui.PlayerLayerView
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder
import ag.obraria.android.livescore.mvvm.repositories.core.StringConcatenator

/**
 * The [AdManager] controls all mid-, pre- and postroll ads.
 * The control is done by adding an layer to the [layerManger] and remove it again if the
 * ad is finished.
 *
 * @property adConfig The [AdvertisementConfiguration] is the configuration of all ads.
 * @property layerManger The layermanager to set the overlay view which is the containing view of
 * the shown ad.
 * @property adOverlayDelegate the delegate which creates a view for the ad.
 * @property midRollListener An optional [AdCallbacks] object which will be called when the ad will start,
 * finish or fail.
 * @see [AdvertisementConfiguration]
 */
internal class AdManager(
    private val adConfig: AdvertisementConfiguration,
    private val layerManger: PlayerLayerView,
    private val adOverlayDelegate: AdView
) : MidRollTimer.MidRollListener, Player.Listener {

    var midRollListener: AdCallbacks? = null
    private val midRollAdTimer = MidRollTimer(this, adConfig.ads.midRolls)
    private val preRolls = adConfig.ads.preRolls
    private val postRolls = adConfig.ads.postRolls
    /**
     * Holds the ads of the running break; startAd reads it by currentAdIndex, so the index must
     * stay within its bounds.
     */
    private var currentAds: MutableList<Advertisement> = mutableListOf()
    /**
     * -1 until the first break starts; every break sets it to 0 before calling startAd.
     */
    private var currentAdIndex = -1
    private var disposables = CompositeDisposable()

    /**
     * Starts the pre roll ads one after the other.
     * @param listener [AdCallbacks] object for an callback of the start and end of the ads.
     */
    fun playPreRolls(listener: AdCallbacks) {
        if (preRolls.isNotEmpty() && adConfig.enabled) {
            // Copied before preRolls is cleared, so the break keeps its ads and a second call
            // finds nothing left to play.
            currentAds = ArrayList(preRolls)
            preRolls.clear()
            currentAdIndex = 0
            startAd(AdBreakType.PRE_ROLL, listener)
        }
    }

    /**
     * Removes the View set by the [AdView].
     */
    private fun removeCurrentAd() {
        currentAds.clear()
        layerManger.addTrack(OverlayType.ADVERTISEMENT)
    }

    /**
     * Starts the given type of ad
     * @param breakType of ad to start [AdBreakType]
     */
    private fun startAd(breakType: AdBreakType, listener: AdCallbacks?) {
        val adListener = object : AdListener {
            override fun onAdError(group: AdBreakType, ad: Advertisement) {
                removeCurrentAd()
                listener?.onAdStateChanged(AdStateInfo(ad.id, group, AdStateInfo.AdStatus.ERROR))
            }

            override fun onAdPhaseEnd(group: AdBreakType, ad: Advertisement) {
                // Advances until the last index, then finishes the break; with three ads, indices
                // 0, 1 and 2 play and the end of 2 reports FINISHED.
                if (currentAdIndex < currentAds.size - 1) {
                    currentAdIndex++
                    startAd(group, listener)
                } else {
                    removeCurrentAd()
                    listener?.onAdStateChanged(AdStateInfo(ad.id, group, AdStateInfo.AdStatus.FINISHED))
                }
            }

            override fun onAdStarted(group: AdBreakType, ad: Advertisement) {
                if (currentAdIndex == 0) {
                    listener?.onAdStateChanged(AdStateInfo(ad.id, group, AdStateInfo.AdStatus.STARTED))
                }
            }
        }
        // Requires 0 <= currentAdIndex < currentAds.size, which every caller sets up before
        // calling.
        val currentAd = currentAds[currentAdIndex]
        val view = adOverlayDelegate.createView(
            layerManger,
            currentAd,
            breakType,
            adListener,
            adConfig.pauseEnabled,
            adConfig.skipEnabled,
            adConfig.skipTimer
        )
        layerManger.setLayerView(OverlayType.ADVERTISEMENT, view)
    }

    /**
     * Starts the post roll ads one after the other.
     * If there is nothing to play, the listener is notified that the post roll break has finished.
     * @param listener [AdCallbacks] object for an callback of the start and end of the ads.
     */
    fun playPostRolls(listener: AdCallbacks) {
        // Unlike pre rolls, an empty or disabled post roll break still calls onAdFinished, so the
        // caller is always told the break is over.
        if (postRolls.isNotEmpty() && adConfig.enabled) {
            currentAds = ArrayList(postRolls)
            postRolls.clear()
            currentAdIndex = 0
            startAd(AdBreakType.POST_ROLL, listener)
        } else {
            listener.onAdFinished(AdBreakType.POST_ROLL)
        }
    }

    /**
     * Stops the mid roll timer and starts the given mid roll ad.
     */
    override fun onMidRoll(ad: Advertisement) {
        // The timer stays stopped after this; only startMidRollTimer or resume starts it again.
        midRollAdTimer.stop()
        // A single-ad list, so the end of this ad ends the break.
        currentAds = mutableListOf(ad)
        currentAdIndex = 0
        startAd(AdBreakType.MID_ROLL, midRollListener)
    }

    /**
     * Unlike onMidRoll, this leaves the mid roll timer running; an empty list or disabled config
     * plays nothing.
     */
    private fun startInstantMidRolls(data: List<Advertisement>) {
        if (data.isNotEmpty() && adConfig.enabled) {
            currentAds = ArrayList(data)
            currentAdIndex = 0
            startAd(AdBreakType.MID_ROLL, midRollListener)
        }
    }

    /**
     * Clears all ads, destroys the ad view and resets the mid roll timer
     */
    fun release() {
        // Disposes pending ad trigger requests, so a response arriving later cannot start ads
        // after release.
        disposables.clear()
        currentAds.clear()
        layerManger.addTrack(OverlayType.ADVERTISEMENT)
        adOverlayDelegate.destroy()
        // release resets the timer, while clearAll only stops it and keeps currentAds.
        midRollAdTimer.reset()
    }

    /**
     * Clears all ads
     */
    fun clearAll() {
        disposables.clear()
        layerManger.addTrack(OverlayType.ADVERTISEMENT)
        adOverlayDelegate.destroy()
        stopMidRollTimer()
    }

    /**
     * Stops the mid roll timer
     */
    fun stopMidRollTimer() {
        midRollAdTimer.stop()
    }

    /**
     * Resumes the mid roll timer.
     */
    fun resume() {
        startMidRollTimer()
    }

    /**
     * Collects the ID3 text frames and, for an event trigger, loads and starts instant mid rolls.
     */
    @OptIn(UnstableApi::class)
    override fun onMetadata(metadata: Metadata) {
        // Keyed by frame description; a later frame with the same description overwrites an
        // earlier one, and frames without a description are dropped.
        val metaMap = HashMap<String, String>()
        for (i in 0 until metadata.length()) {
            when (val meta = metadata[i]) {
                is TextInformationFrame -> {
                    meta.description?.let {
                        metaMap[meta.description!!] = meta.value
                    }
                }
                else -> {
                }
            }
        }
        // Only frames with type "event" and a name trigger a request; any other metadata is
        // ignored.
        if (metaMap.containsKey("type") && metaMap["type"].equals("event") && metaMap.containsKey("name")) {
            // The name is URL encoded as UTF-8 before being appended, e.g. "goal home" becomes
            // "goal+home".
            val adTriggerUrl = StringConcatenator.concatTwo(
                adConfig.adTriggerUrl,
                URLEncoder.encode(metaMap["name"], "utf-8")
            )
            // The request runs on the io scheduler and the result arrives on the main thread,
            // where the ad view is created.
            Single.create<List<Advertisement>> { emitter ->
                try {
                    val request = HttpRequestDefinition(adTriggerUrl)
                    val params = HttpRequest(request).execute().parseBody(AdTriggerParser())
                    // A null parse result becomes an error; nothing is emitted once the subscriber
                    // has been disposed.
                    if (!emitter.isDisposed) params?.let { emitter.onSuccess(it) }
                        ?: emitter.onError(
                            IllegalArgumentException(
                                "AdTrigger response body is null"
                            )
                        )
                } catch (e: Exception) {
                    if (!emitter.isDisposed) emitter.onError(e)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<Advertisement>> {
                    // Registered so that release and clearAll can cancel the request.
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(t: List<Advertisement>) {
                        startInstantMidRolls(t)
                    }

                    override fun onError(e: Throwable) {
                        // Errors are ignored.
                    }
                })
        }
    }

    /**
     * Starts the mid roll timer
     */
    fun startMidRollTimer() {
        // With ads disabled, the timer never starts.
        if (adConfig.enabled) {
            midRollAdTimer.start()
        }
    }
}
