/*
 * Checks that the fakeDrag extension on ViewPager2 suspends between drag steps on the main
 * dispatcher instead of blocking it, and that the drag ends once enough looper time passes.
 */
package com.ixsafen.blazesdk.extentions

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtensionsTest {

    @Test
    fun fakeDragLeavesTheMainThreadFreeBetweenSteps() {
        val pager = ViewPager2(ApplicationProvider.getApplicationContext())
        CoroutineScope(Dispatchers.Main).launch { pager.fakeDrag(FakeDragDirection.FORWARD) }
        // Runs only the tasks already due, which leaves later drag steps pending.
        shadowOf(Looper.getMainLooper()).idle()
        // The main thread got back to its queue while the drag is under way.
        assertTrue(pager.isFakeDragging)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Advancing the looper clock by 200 ms runs the remaining steps, after which the drag has
        // ended.
        assertFalse(pager.isFakeDragging)
    }
}
