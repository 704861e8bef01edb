/*
 * Receives calls from JavaScript in a WebView: storeData parses the JSON text and passes the
 * result, which may be null, to one callback, and closePanel invokes the other.
 */
package ag.obraria.android.livescore.ui.home

import android.util.Log
import android.webkit.JavascriptInterface
import ag.obraria.android.livescore.mvvm.models.NorrivioData
import ag.obraria.android.livescore.ui.parseNorrivioData

class NorrivioBridge(
    val onStoreDataCalled: (NorrivioData?) -> Unit,
    val onClosePanel: () -> Unit
) {
    @JavascriptInterface
    fun closePanel() {
        Log.d("NORRIVIO DATA", "Panel is closing")
        onClosePanel()
    }

    @JavascriptInterface
    fun storeData(data: String) {
        Log.d("NORRIVIO DATA", "Stored data: $data")

        onStoreDataCalled(parseNorrivioData(data))
    }
}
