/*
 * Turns one JSON object into an AVVRelatedVideo. Only keys that are present are copied, and
 * missing ones keep the builder defaults: id 0, empty title and image, and a null start date.
 */
package ag.obraria.avvplayer.player.endscreen.relatedvideo

import org.json.JSONException
import org.json.JSONObject

internal class RelatedVideoParser {
    private val id = "id"
    private val title = "title"
    private val startDate = "startDate"
    private val image = "image"

    /**
     * A key that is present but has the wrong type, such as "id":"abc", throws JSONException to
     * the caller. startDate goes through setDate, so it is read with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    @Throws(JSONException::class)
    fun parse(rootJson: JSONObject): AVVRelatedVideo {
        val builder = AVVRelatedVideo.Builder()
        if (rootJson.has(id)) {
            builder.setId(rootJson.getInt(id))
        }
        if (rootJson.has(title)) {
            builder.setTitle(rootJson.getString(title))
        }

        if (rootJson.has(startDate)) {
            builder.setDate(rootJson.getString(startDate))
        }

        if(rootJson.has(image)){
            builder.setImage(rootJson.getString(image))
        }

        return builder.build()
    }

}
