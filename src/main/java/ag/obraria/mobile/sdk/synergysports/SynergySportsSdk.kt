package ag.obraria.mobile.sdk.synergysports

import ag.obraria.mobile.sdk.synergysports.controller.CompetitionController
import ag.obraria.mobile.sdk.synergysports.controller.CompetitorController
import ag.obraria.mobile.sdk.synergysports.controller.EventController
import ag.obraria.mobile.sdk.synergysports.controller.MatchController
import ag.obraria.mobile.sdk.synergysports.controller.StatsController
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import android.content.Context
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.error.KoinApplicationAlreadyStartedException
import org.koin.core.module.Module
import java.util.concurrent.atomic.AtomicBoolean

object SynergySportsSdk : SynergySportsInitializer(), KoinComponent {

    private val debugLoggerInstalled = AtomicBoolean(false)

    // Switches to the SDK dispatcher, installs debug logging if requested, then runs the init block.
    private suspend inline fun <T> initUntilKoin(debug: Boolean, crossinline block: suspend () -> T): T =
        withContext(Dispatchers.Default) {
            // Checked on every call, but the debug logger is installed only once, even across
            // repeated init calls.
            if (debug && debugLoggerInstalled.compareAndSet(false, true)) {
                Napier.base(DebugAntilog())
            }
            block()
        }

    override suspend fun init(context: Context, config: ClientConfig, debug: Boolean): Boolean =
        initUntilKoin(debug) {
            // Only KoinApplicationAlreadyStartedException is caught, so a repeated initSdk call still
            // returns true; any other exception from startKoin reaches the caller.
            try {
                Koin.startKoin(context, config, debug)
            } catch (e: KoinApplicationAlreadyStartedException) {
                Napier.w("Koin has already been started, but init was called again. Skipping Koin init.")
            }
            return@initUntilKoin true
        }

    /**
     * Shares the dispatcher and debug path with initSdk but catches nothing, so any exception from
     * createModule propagates.
     */
    override suspend fun initWithoutKoin(context: Context, config: ClientConfig, debug: Boolean): Module =
        initUntilKoin(debug) { Koin.createModule(context, config, debug) }

    /**
     * Getter names differ from their return types: getSessionController returns
     * CompetitorController.
     */
    fun getAppController(): CompetitionController = Koin.getKoin().get<CompetitionController>()

    fun getSessionController(): CompetitorController = Koin.getKoin().get<CompetitorController>()

    fun getEventController(): EventController = Koin.getKoin().get<EventController>()

    fun getDataController(): MatchController = Koin.getKoin().get<MatchController>()

    fun getRouteController(): StatsController = Koin.getKoin().get<StatsController>()
}
