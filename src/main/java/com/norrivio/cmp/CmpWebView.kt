/*
 * Shows a consent page from the app's bundled assets and passes the page's events back to Kotlin
 * listeners. applyConsent first checks siteId, then either writes cookies for the asset base URL
 * from the consent JSON or clears all cookies, and only then loads norrivio.html with the site id
 * filled in. The page calls JsBridge, which forwards cookie results and close requests to the
 * listeners that setCookieResultListener and setCloseListener store. siteId and isItPanel are kept
 * across instance-state saves through SavedState; the listeners are not kept.
 */
package com.norrivio.cmp

import ag.obraria.android.livescore.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Custom WebView to display Norrivio banner
 */
class CmpWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), ConsentView {

    var siteId: String? = null

    /**
     * True when applyConsent received non-null data; closeBanner then does nothing, and only
     * closePanel closes the view.
     */
    private var isItPanel = false
    private var closeActionListener: (() -> Unit)? = null
    private var cookieListener: ((String) -> Unit)? = null
    /**
     * This is the process-wide cookie store, so cookies set here reach any page loaded with the
     * same base URL.
     */
    private val cookieManager: CookieManager = CookieManager.getInstance()

    init {

        // Without this, the view's instance state would not be saved and siteId and isItPanel
        // would be lost.
        isSaveEnabled = true

        with (settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            with(cookieManager) {
                CookieManager.setAcceptFileSchemeCookies(true)
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(this@CmpWebView, true)
            }
            databaseEnabled = true
            domStorageEnabled = true
        }

        webChromeClient = WebChromeClient()
        // The page reaches JsBridge under the name "tru", and WebView calls its methods on a
        // background thread, not the main thread.
        addJavascriptInterface(JsBridge(), "tru")

        // siteId is null when the layout does not set the attribute; recycling in finally frees
        // the array even if the read throws.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.CmpWebView, 0, 0)
        try{
            siteId = styledAttrs.getString(R.styleable.CmpWebView_siteId)
        }finally {
            styledAttrs.recycle()
        }

    }

    /**
     * Every "%siteId%" in the HTML is replaced, and a null siteId becomes empty text. The asset
     * base URL matches the URL that applyConsent sets cookies for.
     */
    private fun loadData(data: String){
        loadDataWithBaseURL(
            "file:///android_asset/",
            data.replace("%siteId%", siteId?:""),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Reads the whole asset as text and throws if the file is missing.
     */
    private fun getLoadingData(htmlFileName: String): String {
        return context.assets.open(htmlFileName).
        bufferedReader().
        use { it.readText() }
    }

    /**
     * Apply existing consent
     *
     * @param consentData consent data in JSON format returned from cookie event handler
     *
     */
    override fun applyConsent(consentData: String?) {
        // Set before the siteId check, so the flag changes even when the check throws.
        isItPanel = consentData != null
        // A null siteId and a blank one such as "  " both throw.
        siteId?.let {
            if (it.isBlank()) throw Throwable("siteId is not set")
        }?: throw Throwable("siteId is not set")
        // When data is non-null, each getter uses getString, so a JSON object missing any of the
        // three keys throws.
        val consents = ConsentData(consentData)
        val cmpData = consents.getNorrivioCmp()
        val tcfData = consents.getTcString()
        val gacpData = consents.getAcString()
        val fileUrl = "file:///android_asset/"
        if(consentData != null && cmpData != null) {
            cookieManager.setCookie(fileUrl, "norrivio_cmp=$cmpData")
            tcfData?.let { cookieManager.setCookie(fileUrl, "norrivio-tcf-v2=$it") }
            gacpData?.let { cookieManager.setCookie(fileUrl, "norrivio-ac=$it") }
        } else {
            // Clears every cookie in the app's store, not just those for this URL.
            cookieManager.removeAllCookies(null)
        }
        // Loading comes after the cookie step, so the page sees the new cookies.
        loadData(getLoadingData("norrivio.html"))
    }

    override fun setCloseListener(listener: () -> Unit){
        closeActionListener = listener
    }

    override fun setCookieResultListener(listener: (String) -> Unit){
        cookieListener = listener
    }

    /**
     * Returns null when the superclass state is null, so nothing is saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return superState?.let { SavedState(it).apply {
            siteId = this@CmpWebView.siteId
            isItPanel = this@CmpWebView.isItPanel
        } }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if(state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            siteId = state.siteId
            isItPanel = state.isItPanel
        }
    }

    /**
     * Saved view state: the site id and whether existing consent was applied.
     */
    class SavedState : BaseSavedState {
        var siteId: String? = null
        var isItPanel = false

        constructor(superState: Parcelable) : super(superState)

        /**
         * Fields must be read in the order writeToParcel writes them: the string first, then the
         * int.
         */
        private constructor(source: Parcel) : super(source) {
            siteId = source.readString()
            isItPanel = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(siteId)
            // The boolean is stored as 1 or 0.
            out.writeInt(if (isItPanel) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared inner so that its methods can read the view's listeners and isItPanel.
     */
    inner class JsBridge{

        @JavascriptInterface
        fun cookieFromWeb(cookieSettings: String){
            cookieListener?.invoke(cookieSettings)
        }

        @JavascriptInterface
        fun closePanel(){
            closeActionListener?.invoke()
        }

        @JavascriptInterface
        fun closeBanner(){
            if(!isItPanel) closeActionListener?.invoke()
        }

    }

}
