/*
 * Shows a feedback button over an ad and runs the dialogs behind it. A click notifies the panel
 * listener, then opens either an intermediate dialog (when a raw DSA config has been stored) or
 * the reason-selection dialog directly. Once the intermediate dialog is shown, it passes the
 * why-this-ad URL, with the config encoded into it, to the clickthrough handler; dismissing it
 * leads on to the reason dialog. A chosen reason is sent to the remote logger as three nodes built
 * from the stored feedback info, app, device and consent data. The setters only store state that
 * is read at click time, and changes to the button's visibility and size are posted to the main
 * dispatcher.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel.CustomerFeedbackPanelListener
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.CustomerFeedbackLogger
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.node.FeedbackLogNode
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.node.FeedbackInfoLogNode
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.AdLogNode
import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils
import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.AppInfo
import com.callara.displaysdk.coresdkdisplay.util.CoreSdkInfo
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfo
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.SdkInfo
import com.callara.displaysdk.coresdkdisplay.util.TouchTargetSize
import com.callara.displaysdk.coresdkdisplay.util.ccpastring.CcpaString
import com.callara.displaysdk.coresdkdisplay.util.gppstring.GppString
import com.callara.displaysdk.coresdkdisplay.util.tcfstring.TcfString
import com.callara.displaysdk.coresdkdisplay.util.urlEncodeParameter
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lint's SetTextI18n warning is suppressed for the literal text assigned to the placeholder
 * TextView below.
 */
@SuppressLint("SetTextI18n")
class SCSCustomerFeedbackControllerImpl @JvmOverloads constructor(
    context: Context,
    private val frameworkVersionString: String,
    private val customerFeedbackRemoteLogger: CustomerFeedbackLogger,
    customerFeedbackButton: CustomerFeedbackView,
    private val clickthroughHandler: (url: String) -> Unit = { },
    private val coreLibraryInfo: SdkInfo = CoreSdkInfo.getInstance(),
    private val appUtil: AppInfo = AppUtils.getSharedInstance(context),
    private val deviceInfo: DeviceInfo = DeviceInfoImpl,
    private val customerFeedbackDialogFactory: (context: Context, reasons: List<CustomerFeedbackReason>, frameworkVersion: String) -> CustomerFeedbackPresenter = {
            context, feedbackReasons, frameworkVersion ->
        CustomerFeedbackReasonDialog(context, feedbackReasons, frameworkVersion)
    },
    private val customerFeedbackIntermediateDialogFactory: (context: Context, frameworkVersion: String) -> CustomerFeedbackDialog = { context, frameworkVersion ->
        CustomerFeedbackDialogImpl(context, frameworkVersion)
    },
) : CustomerFeedbackPanel {
    // Every use goes through a safe call, so while no listener is set the show and dismiss events
    // are simply dropped.
    private var customerFeedbackControllerListener: CustomerFeedbackPanelListener? = null
    // Stays null until setStyle is called, and while it is null a selected reason is not logged at
    // all.
    private var feedbackInfo: CustomerFeedbackInfo? = null
    // Stored by setTitle; a non-null value routes the next click through the intermediate dialog
    // and is the data encoded into the clickthrough URL.
    private var rawDsaConfig: String? = null
    // Template replaced by setMessage; its "[metadata]" placeholder is filled in when the
    // intermediate dialog is shown.
    private var whyThisAdUrl: String = "https://whythisad.ads.example/?data=[metadata]"

    // Fetched once at construction; every visibility and size change, and the click-time context
    // lookup, go through this same view.
    private val customerFeedbackButtonView = customerFeedbackButton.getView()

    // Built on the first getRootView call only, and the same instance is returned after that.
    private val placeholderView: View by lazy {
        RelativeLayout(context).apply {
            val textView = TextView(context).apply {
                text = "The ad was closed by Adco."
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }

            // Wrap-content size plus both centering rules put the text in the middle of the
            // RelativeLayout.
            val layoutParam = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL)

            addView(textView, layoutParam)
        }
    }

    /**
     * Customer feedback reasons, initialised to an hardcoded default set of reasons.
     */
    private var reasons: List<CustomerFeedbackReason> =
        CoreUtils.CustomerFeedback.DEFAULT_REASONS.map { CustomerFeedbackReason(it.key, it.value) }
            .sortedBy { it.id }

    // Registered once at construction, so each later click reuses it. The listener hears about the
    // dialog before it is built. The dialog's context comes from the button's root view at click
    // time, not from the constructor's context.
    init {
        customerFeedbackButton.setClickListener {
            customerFeedbackControllerListener?.onCustomerFeedbackDialogShow()
            displayDialog(customerFeedbackButtonView.rootView.context)
        }
    }

    // The branch is chosen on each click from the current rawDsaConfig, so a setTitle call affects
    // the next click, not a dialog that is already open.
    private fun displayDialog(context: Context) {
        if (rawDsaConfig != null) {
            displayIntermediateDialog(context)
        } else {
            displayFeedbackDialog(context)
        }
    }

    // Creates a new presenter on every call with the current reasons, so setOptions after a dialog
    // is open does not change that dialog.
    private fun displayFeedbackDialog(context: Context) {
        customerFeedbackDialogFactory(
            context,
            reasons,
            frameworkVersionString,
        ).apply {
            setListener(object : CustomerFeedbackPresenter.CustomerFeedbackPresenterListener {
                /**
                 * Called when the user has selected one of the [reasons], or with null when
                 * no reason was selected.
                 *
                 * @param reason the reason selected by the user, or null.
                 */
                override fun onOptionSelected(reason: CustomerFeedbackReason?) {
                    // A null reason means the dialog closed without a choice: the listener
                    // receives false and nothing is logged.
                    val feedbackReasonSelected = reason != null
                    if (feedbackReasonSelected && reason != null) {
                        logCustomerFeedbackReason(reason)
                    }
                    // Called whether or not logging took place, for example also when feedbackInfo
                    // is still null.
                    customerFeedbackControllerListener?.onCustomerFeedbackDialogDismissed(
                        feedbackReasonSelected,
                    )
                }
            },)
            show()
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun displayIntermediateDialog(context: Context) {
        // A new intermediate dialog is created per click and holds its own listener.
        customerFeedbackIntermediateDialogFactory(context, frameworkVersionString).apply {
            setListener(object : CustomerFeedbackDialog.CustomerFeedbackDialogListener {
                override fun onDialogShown() {
                    // The raw DSA config is Base64-encoded into the [metadata] placeholder of the URL.
                    rawDsaConfig?.let { feedback ->
                        val encodedFeedback = Base64.Default.encode(feedback.encodeToByteArray()).urlEncodeParameter()
                        // Every "[metadata]" in the URL is replaced by the URL-encoded standard
                        // Base64 (with padding) of the config's UTF-8 bytes, e.g. "ab" becomes
                        // "YWI%3D". If the URL has no placeholder, it is opened unchanged.
                        val clickthrough = whyThisAdUrl.replace("[metadata]", encodedFeedback)
                        // Reached only when rawDsaConfig is non-null at show time; with the
                        // default handler nothing is opened.
                        clickthroughHandler(clickthrough)
                    }

                    // The dialog becomes cancelable only after it has been shown.
                    setCancelable(true)
                }

                // Dismissing, as opposed to cancelling, goes on to the reason dialog with the same
                // context, so the panel listener's dismissed callback comes later from that
                // dialog.
                override fun onDialogDismissed() {
                    displayFeedbackDialog(context)
                    setCancelable(false)
                }

                // Cancelling ends the flow: the listener gets false, no reason dialog follows and
                // nothing is logged.
                override fun onDialogCancelled() {
                    customerFeedbackControllerListener?.onCustomerFeedbackDialogDismissed(
                        false,
                    )
                }
            },)
            show()
        }
    }

    /**
     * Log the [CustomerFeedbackReason] that the user has selected from the customer feedback dialog.
     *
     * @param reason the [CustomerFeedbackReason] to log.
     */
    private fun logCustomerFeedbackReason(
        reason: CustomerFeedbackReason,
    ) {
        // With no feedback info stored this block is skipped, so the selection is not logged.
        feedbackInfo?.apply {
            // Carries the chosen reason's id and message.
            val feedbackLogNode =
                FeedbackLogNode(
                    id = reason.id,
                    message = reason.message,
                )
            // Identifies where the ad ran, using the site, placement, ad unit, creative, campaign,
            // page, format and advertiser ids from the stored feedback info.
            val feedbackInfoLogNode =
                FeedbackInfoLogNode(
                    siteId = siteId,
                    placementId = getPlacementId(),
                    adUnitId = getAdUnitId(),
                    creativeId = getCreativeId(),
                    campaignId = getCampaignId(),
                    pageId = pageId,
                    formatId = formatId,
                    advertiserId = getAdvertiserId(),
                )
            // Session and request context plus app, device and network data. The consent string
            // and sale flag come from the feedback info's consent info, while the other consent
            // fields are set to fixed literals. The placement is PRIMARY or SECONDARY according to
            // isPrimaryPlacement().
            val adLogNode =
                AdLogNode(
                    sessionId = getSessionId(),
                    requestId = getRequestId(),
                    slotId = getSlotId(),
                    sdkName = null,
                    sdkVersion = coreLibraryInfo.getVersion(),
                    appName = appUtil.getAppName(),
                    appVersion = appUtil.getAppVersion(),
                    appBundleId = appUtil.getPackageName(),
                    deviceModel = Build.MODEL,
                    osVersion = Build.VERSION.RELEASE,
                    consentString = getConsentInfo().getConsentString(),
                    canSellPersonalInformation = getConsentInfo().isSaleAllowed(),
                    gpc = "",
                    gppString = "",
                    gppVersion = GppString.Version.GPP_V_UNKNOWN,
                    canLoadDynamicAndroidIds = false,
                    iabTcfString = "",
                    canLoadOutOfPageAdChoice = false,
                    iabTcfVersion = TcfString.Version.TCF_VERSION_UNKNOWN,
                    iabCcpaString = "",
                    isConsentRequiredByJurisdiction = false,
                    iabCcpaVersion = CcpaString.CcpaVersion.CCPA_VERSION_UNKNOWN,
                    networkType = NetworkUtils.getConnectionType().getValue(),
                    placement = if (isPrimaryPlacement()) { AdLogNode.Placement.PRIMARY } else { AdLogNode.Placement.SECONDARY },
                    deviceType = deviceInfo.getDeviceType(),
                    userId = getUserId(),
                    timestamp = timestamp,
                    extra = getExtra(),
                )
            // The reason message is the event label, followed by the three nodes in this fixed
            // order.
            customerFeedbackRemoteLogger.logEvents(
                reason.message,
                listOf(
                    feedbackLogNode,
                    feedbackInfoLogNode,
                    adLogNode,
                ),
            )
        }
    }

    override fun getRootView(): View {
        // The root view is the placeholder layout, not the button.
        return placeholderView
    }

    override fun setTitle(rawDsaConfig: String?) {
        // Only stored; the value is read by displayDialog and onDialogShown.
        this.rawDsaConfig = rawDsaConfig
    }

    override fun dismiss() {
        // Main.immediate runs the block inline when already on the main thread and dispatches it
        // there otherwise; each call launches in a new, uncancelled scope.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            customerFeedbackButtonView.visibility = View.VISIBLE
        }
    }

    // Replaces the sorted defaults as given; this list is not re-sorted.
    override fun setOptions(reasons: List<CustomerFeedbackReason>) {
        this.reasons = reasons
    }

    override fun setMessage(url: String) {
        // Read when the intermediate dialog is shown, so the new URL applies from the next
        // display.
        this.whyThisAdUrl = url
    }

    // The content view is the button itself, unlike getRootView.
    override fun getContentView(): View = customerFeedbackButtonView

    override fun getListener(): CustomerFeedbackPanelListener? = customerFeedbackControllerListener

    override fun setListener(customerFeedbackControllerListener: CustomerFeedbackPanelListener?) {
        // Passing null stops all later show and dismiss notifications.
        this.customerFeedbackControllerListener = customerFeedbackControllerListener
    }

    override fun hidePanel() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // GONE also removes the button from layout, unlike INVISIBLE.
            customerFeedbackButtonView.visibility = View.GONE
        }
    }

    override fun setLayout(size: TouchTargetSize) {
        val resources: Resources = customerFeedbackButtonView.context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // Dips are converted to pixels and truncated by toInt; for example, 48 dp at density 2.0
        // gives 96 px. The size is computed on the calling thread and applied on the main thread.
        val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.dp, metrics).toInt()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            with(customerFeedbackButtonView) {
                val params = layoutParams
                // Width and height are set to the same value, so the touch target is square.
                params.width = sizePx
                params.height = sizePx
                // Assigning the params back asks for a new layout; changing the fields alone would
                // not trigger one.
                layoutParams = params
            }
        }
    }

    override fun setStyle(info: CustomerFeedbackInfo) {
        // Must be called before a reason is selected, or logCustomerFeedbackReason logs nothing.
        this.feedbackInfo = info
    }
}
