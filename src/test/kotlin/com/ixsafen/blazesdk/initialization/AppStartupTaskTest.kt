package com.ixsafen.blazesdk.initialization

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.managers.JobManager
import com.ixsafen.blazesdk.utils.models.PeriodicTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The foreground start: data loads broadcast while the app was away reach the entry-point delegate
 * when AppStartupTask runs, the foreground tasks start, and later loads arrive through the receiver
 * it registers. Loads meant for a widget stay held for that widget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartupTaskTest {
    private val heard = mutableListOf<String>()

    @Before
    @After
    fun reset() {
        // Earlier tests of this process may have left a receiver on their application.
        BlazeSDK.unregisterBroadcastReceiver()
        BroadcastDispatcher.intents.clear()
        JobManager.tasks.clear()
    }

    @Test
    fun heldLoadsReachTheEntryPointsAndTasksStart() {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        BlazeSDK.playerEntryPointDelegate = object : BlazePlayerEntryPointDelegate {
            override fun onDataLoadStarted(playerType: BlazePlayerType, containerPlayerId: String?) {
                heard += "started $playerType $containerPlayerId"
            }

            override fun onDataLoadComplete(
                playerType: BlazePlayerType, containerPlayerId: String?, index: Int, result: BlazeResult<Unit>,
            ) {
                val outcome = if (result is BlazeResult.Error) "${result.domain} ${result.reason}" else "ok"
                heard += "complete $playerType $containerPlayerId $index $outcome"
            }
        }
        var started = 0
        JobManager.tasks += PeriodicTask("sync", { started++; Job() }, 1000L)

        BroadcastDispatcher.globalBroadcastDataLoadCompleted("widget-1", "labels", BlazePlayerType.VIDEOS, 3, null)
        BroadcastDispatcher.globalBroadcastDataLoadCompleted(
            "widget-1", "labels", BlazePlayerType.VIDEOS, 0, "src", ErrorReason.FAILED_FETCHING_CONTENT, "down",
        )
        // Only the job AppStartupTask launches is awaited: tasks of earlier tests in this process may still run.
        val earlier = JobManager.scope.coroutineContext[Job]!!.children.toSet()
        runBlocking { AppStartupTask().invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { JobManager.scope.coroutineContext[Job]!!.children.filter { it !in earlier }.forEach { it.join() } }

        assertEquals(
            listOf(
                "complete VIDEOS labels 3 ok",
                "complete VIDEOS src 0 ${ErrorDomain.ENTRY_POINT} ${ErrorReason.FAILED_FETCHING_CONTENT}",
            ),
            heard,
        )
        assertEquals(1, started)
        // The widget's own copies wait for the widget.
        assertEquals(2, BroadcastDispatcher.intents.size)
        assertTrue(BroadcastDispatcher.intents.all {
            it.getStringExtra(BroadcastDispatcher.EXTRA_BROADCASTER_ID) == "widget-1"
        })

        heard.clear()
        BroadcastDispatcher.globalBroadcastDataLoadStarted("widget-2", "ids", BlazePlayerType.MOMENTS, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started MOMENTS ids"), heard)
    }
}
