package ag.srdxp.presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * POJO containing different schedulers to be used, that can be overridden
 */
data class SRDxpSchedulers(
    val subscribeOn: Scheduler,
    val observeOn: Scheduler,
    val computation: Scheduler
) {

    /**
     * default() uses AndroidSchedulers.mainThread(), which needs the Android main looper; plain
     * JVM tests should use testSchedulers().
     */
    companion object {
        /**
         * Default schedulers. These can be overridden if necessary.
         */
        fun default(): SRDxpSchedulers = SRDxpSchedulers(
            subscribeOn = Schedulers.io(),
            observeOn = AndroidSchedulers.mainThread(),
            computation = Schedulers.computation()
        )

        /**
         * Trampoline schedulers used for tests
         */
        fun testSchedulers(): SRDxpSchedulers {
            // Trampoline runs queued work on the calling thread, so subscribe and observe steps
            // finish synchronously within a test.
            val trampoline = Schedulers.trampoline()
            return SRDxpSchedulers(
                subscribeOn = trampoline,
                observeOn = Schedulers.trampoline(),
                computation = Schedulers.trampoline()
            )
        }
    }
}
