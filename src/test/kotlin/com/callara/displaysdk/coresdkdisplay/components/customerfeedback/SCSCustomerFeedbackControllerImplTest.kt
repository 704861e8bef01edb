/*
 * Exercises SCSCustomerFeedbackControllerImpl with a real CustomerFeedbackUiComponent button on a
 * Robolectric activity, plus a local server started under the "ads" name that records requests to
 * stubs.log. The first test goes through the reasons dialog and waits for the feedback post. The
 * second passes a dialog factory and a clickthrough handler as named arguments, so clicking the
 * button records the URL the controller opens instead of opening it.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Activity
import android.app.Application
import android.net.Uri
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.FeedbackRemoteLogger
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfoImpl
import com.callara.displaysdk.uicomponent.customerfeedback.CustomerFeedbackUiComponent
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** "Report this ad": the button opens the reasons; the chosen one is posted to the log server (the ads stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SCSCustomerFeedbackControllerImplTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var log: File
    private lateinit var ads: StubServers

    @Before
    fun start() {
        log = tmp.newFile("stubs.log")
        ads = StubServers("ads", log = log).start()
    }

    @After
    fun stop() = ads.stop()

    @Test
    fun chosenReasonIsPostedToTheLogServer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = CustomerFeedbackUiComponent(activity)
        activity.setContentView(button)
        val dismissed = mutableListOf<Boolean>()
        // The controller is given the button here, and the test relies on this link when
        // performClick below opens the reasons list.
        val controller = SCSCustomerFeedbackControllerImpl(activity, "8.4.0", FeedbackRemoteLogger(), button)
        controller.setListener(object : CustomerFeedbackPanel.CustomerFeedbackPanelListener {
            override fun onCustomerFeedbackDialogShow() {}
            override fun onCustomerFeedbackDialogDismissed(fromUser: Boolean) { dismissed += fromUser }
        })
        // None of these values is asserted on; the test checks only the dismissal and the post.
        controller.setStyle(CustomerFeedbackInfo(
            672000, "2005387", 133616, null, 0, 0L, "42", null, "displaysdk", "8.4.0", null, true,
            IdentityInfoImpl(activity, null), null, null, null
        ))
        button.performClick()
        // Choosing the first reason in the latest AlertDialog closes it, which is reported with
        // fromUser true, and sends the feedback.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals(listOf(true), dismissed)
        val end = System.currentTimeMillis() + 10000
        // The post is sent off the test thread, so the log file is polled for up to ten seconds.
        while (!log.readText().contains("POST /v1/input/") && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(log.readText().contains("POST /v1/input/"))
    }

    @Test
    fun whyThisAdUrlCarriesTheDsaConfigIntactInItsQuery() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = CustomerFeedbackUiComponent(activity)
        activity.setContentView(button)
        val opened = mutableListOf<String>()
        val dialog = object : CustomerFeedbackDialog {
            private var listener: CustomerFeedbackDialog.CustomerFeedbackDialogListener? = null
            override fun setCancelable(cancelable: Boolean) {}
            override fun getListener() = listener
            override fun setListener(listener: CustomerFeedbackDialog.CustomerFeedbackDialogListener?) { this.listener = listener }
            // Showing the dialog reports it as shown at once, so the controller's flow goes on
            // without any real window.
            override fun show() { listener?.onDialogShown() }
        }
        val controller = SCSCustomerFeedbackControllerImpl(
            activity, "8.4.0", FeedbackRemoteLogger(), button,
            clickthroughHandler = { opened += it },
            customerFeedbackIntermediateDialogFactory = { _, _ -> dialog },
        )
        // ">>>??" is "Pj4+Pz8=" in standard Base64: a plus and a padding sign.
        controller.setTitle(">>>??")
        // The click must open exactly one URL through clickthroughHandler.
        button.performClick()
        assertEquals(1, opened.size)
        // getQueryParameter decodes the data parameter, so the values are equal only if the plus
        // and the padding reached the URL encoded and unaltered.
        assertEquals("Pj4+Pz8=", Uri.parse(opened[0]).getQueryParameter("data"))
    }
}
