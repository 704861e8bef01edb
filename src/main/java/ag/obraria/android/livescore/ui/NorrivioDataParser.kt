package ag.obraria.android.livescore.ui

import ag.obraria.android.livescore.mvvm.models.NorrivioData
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the consent data the Norrivio page hands over (allData) or the stored form of NorrivioData:
 * norrivio_cmp (an object is kept as its JSON text), tcString and acString. Null when the text is
 * no JSON object.
 */
fun parseNorrivioData(data: String): NorrivioData? = try {
    val json = JSONObject(data)
    NorrivioData(json.optString("norrivio_cmp"), json.optString("tcString"), json.optString("acString"))
} catch (e: JSONException) {
    null
}
