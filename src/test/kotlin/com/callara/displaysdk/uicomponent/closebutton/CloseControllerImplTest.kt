/*
 * Checks that CloseControllerImpl, given a button that records its visibility, becomes showing
 * only after enable() and its countdown have run.
 */
package com.callara.displaysdk.uicomponent.closebutton

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The close button's countdown: enable() runs it, so the button becomes closable once the delay is over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseControllerImplTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val button = object : CloseButtonView {
        // @Volatile, so a visibility change made off the test thread is seen by the polling
        // assertions.
        @Volatile var shown = false
        private val view = View(context)
        override fun getView() = view
        override fun setClickListener(onClickListener: View.OnClickListener?) {}
        override fun setText(text: String) {}
        override fun setVisible(visible: Boolean) { shown = visible }
    }

    @Test
    fun enabledCountdownMakesTheButtonClosable() {
        val controller = CloseControllerImpl(context, 0, 500, button)
        assertFalse(controller.isShowing())
        controller.enable()
        val end = System.currentTimeMillis() + 5000
        // The countdown finishes in real time, so the test sleeps and polls for up to five seconds
        // instead of idling the looper.
        while (!controller.isShowing() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(controller.isShowing())
        assertTrue(button.shown)
    }
}
