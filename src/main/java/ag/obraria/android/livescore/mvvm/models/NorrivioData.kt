/*
 * Carries three strings and renders them as one JSON object text.
 */
package ag.obraria.android.livescore.mvvm.models

import org.json.JSONObject

data class NorrivioData(val norrivio_cmp: String, val tcString: String, val acString: String) {
    /**
     * Interpolating or logging this object yields that JSON text, not the data-class form.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put("norrivio_cmp", norrivio_cmp)
        json.put("tcString", tcString)
        json.put("acString", acString)
        return json.toString()
    }
}
