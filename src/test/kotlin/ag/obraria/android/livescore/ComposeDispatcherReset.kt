package ag.obraria.android.livescore

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric clears the main looper's messages before each test. Compose's AndroidUiDispatcher.Main (one per JVM)
 * posts its dispatch once and marks it posted until it runs; when the post is cleared, say after a state write by a
 * background thread that an earlier test left running, the mark stays, the dispatcher never runs its queue again and
 * each later Compose test waits for global snapshot changes that are never applied. Before the messages are cleared,
 * the marks are reset, so the next dispatch posts again and runs the queue. Registered in META-INF/services.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }
        if (!(main.get(null) as Lazy<*>).isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val lock = AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)
        synchronized(lock) {
            for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
