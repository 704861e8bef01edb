/*
 * Shows a consent panel page in a WebView laid over a translucent full-screen box. CMPContent
 * loads the saved preference string and then hosts NorrivioView. NorrivioView blanks three consent
 * cookies, restores them from the saved string when it parses, registers a NorrivioBridge as
 * AndroidBridge and loads an inline HTML page. Events from that page come back through the bridge:
 * consent data is saved as a preference, and a close event runs the caller's onClick.
 */
package ag.obraria.android.livescore.ui.home

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ag.obraria.android.livescore.mvvm.models.NorrivioData
import ag.obraria.android.livescore.ui.parseNorrivioData
import ag.obraria.android.livescore.utils.getCookiePreference
import ag.obraria.android.livescore.utils.saveCookiePreference

/**
 * The box fills the screen with white at 70% opacity and aligns the panel to its top start. When
 * padded is true, the WebView gets a 30 dp inset on every side.
 */
@Composable
fun CMPContent(padded: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .clickable(enabled = false, onClick = { })
            .fillMaxSize()
            .background(
                Color.White.copy(0.7f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Starts as an empty string. The store callback below overwrites it with the string form
        // of the parsed data and saves that same text, which is "null" when parsing yields null.
        var cmpState by remember { mutableStateOf("") }

        // With Unit as key, the effect runs once after the first composition. A missing preference
        // becomes an empty string.
        LaunchedEffect(Unit) {
            cmpState = context.getCookiePreference() ?: ""
        }

        // The page calls storeData only for the allData event with norrivio_cmp.ack true. What gets
        // saved is the string form of the parsed NorrivioData, which the WebView factory later
        // reads back through getCookiePreference and parseNorrivioData.
        NorrivioView(
            padded,
            modifier = Modifier.wrapContentSize(),
            siteID = "YOUR_NORRIVIO_SITE_ID",
            cmpState = cmpState,
            onStoreDataCalled = {
                Log.d("NorrivioLog", "Data stored: ${it?.norrivio_cmp}")

                cmpState = "$it"
                context.saveCookiePreference(cmpState)
            },
            onClosePanel = {
                onClick()
            }
        )
    }
}

/**
 * Puts siteID in place of the [siteId] token and takes the script host from the
 * livescore.host.consent system property, or from the given default when the property is not set.
 * The page's appCallback ignores any event name other than allData and closePanel.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NorrivioView(
    padded: Boolean,
    modifier: Modifier = Modifier,
    siteID: String,
    cmpState: String? = "",
    onStoreDataCalled: (NorrivioData?) -> Unit,
    onClosePanel: () -> Unit
) {
    // Serves as both the cookie URL and the base URL of the loaded page, so the page has the same
    // origin as the cookies that are blanked and restored below.
    val url = "https://norrivio.com"

    // HTML page with the NORRIVIO script and the callback that forwards events to AndroidBridge
    val javaScriptNorrivio = """
                        <html>
                        <head>
                            <script type="text/javascript">
                                console.log("NORRIVIO Initialized");
                                function appCallback(name, parameters) {
                                    console.log("Name: " + name);
                                    console.log(JSON.stringify(parameters));
                        
                                    if (name === "allData" && parameters?.norrivio_cmp?.ack === true) {
                                        AndroidBridge.storeData(JSON.stringify(parameters));
                                        console.log("CookieFromWeb: " + name);
                                        return
                                    }
                        
                                    if (name === "closePanel") {
                                        console.log("Close Panel Called!");
                                        AndroidBridge.closePanel();
                                        return
                                    }
                        
                                }
                                
                            </script>
                            <script async="" id="norrivioPrivacyPanel" src="${System.getProperty("livescore.host.consent", "https://cdn.priv.center")}/pc/app.pid.js" data-app-mode="true" data-app-mode-v2="true" data-siteid="[siteId]" data-lang="de"></script>
                        </head>
                        <body>                        
                        </body>
                        </html>
                    """.replace("[siteId]", siteID)

    // The factory runs only when the view is first created, so the cookie setup and bridge
    // registration happen once for each WebView. With no update block, recompositions with new
    // arguments do not reload the page. The bridge is added before loadDataWithBaseURL, under the
    // name the page script calls.
    AndroidView(
        factory = {
            val webView = WebView(it)
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            webView.webChromeClient = WebChromeClient()

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webView, true)

            cookieManager.setCookie(url, "norrivio_cmp=; path=/")
            cookieManager.setCookie(url, "norrivio-tcf-v2=; path=/")
            cookieManager.setCookie(url, "norrivio-ac=; path=/")

            // Restore previously stored consent cookies
            val session = webView.context.getCookiePreference()?.let {
                // All three cookies were already set to empty values, so a missing preference, or
                // one that parses to null, leaves the page with blank consent cookies.
                parseNorrivioData(it)
            }
            val storedCmp = session?.norrivio_cmp
            val tcfString = session?.tcString
            val acString = session?.acString

            if (session != null && storedCmp != null) {
                // Restores only when norrivio_cmp was stored. The TCF and AC strings are each
                // written only if present and otherwise stay blank.
                cookieManager.setCookie(url, "norrivio_cmp=$storedCmp; path=/")
                // For example, stored data with norrivio_cmp and tcString but no acString sets two
                // cookies, and norrivio-ac stays empty.
                if (tcfString != null) {
                    cookieManager.setCookie(url, "norrivio-tcf-v2=$tcfString; path=/")
                }
                if (acString != null) {
                    cookieManager.setCookie(url, "norrivio-ac=$acString; path=/")
                }
            }

            webView.addJavascriptInterface(
                NorrivioBridge(
                    onStoreDataCalled = onStoreDataCalled,
                    onClosePanel = onClosePanel
                ), "AndroidBridge"
            )
            webView.loadDataWithBaseURL(url, javaScriptNorrivio, "text/html", "UTF-8", null)

            webView
        },
        modifier = modifier
            .padding(if (padded) 30.dp else 0.dp)
    )
}
