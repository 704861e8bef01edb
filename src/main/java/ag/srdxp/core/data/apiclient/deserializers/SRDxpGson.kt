/*
 * Builds the Gson that decodes SRDxp responses, with PageContentDTO and FiltersDTO bound to their
 * custom deserializers, and serializes any model to JSON with a default Gson.
 */
package ag.srdxp.core.data.apiclient.deserializers

import ag.srdxp.core.data.entities.FiltersDTO
import ag.srdxp.core.data.entities.PageContentDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Utility object to handle and provide SRDxp GSON functionalities
 *
 */
object SRDxpGson {

    fun create(fieldClassMap: Map<String, Class<*>>): Gson {
        return GsonBuilder()
            .registerTypeAdapter(PageContentDTO::class.java, PageContentDeserializer(fieldClassMap))
            .registerTypeAdapter(FiltersDTO::class.java, FiltersDeserializer())
            .create()
    }

    fun modelToJson(model: Any) : String {
        val gson = Gson()
        return gson.toJson(model)
    }
}
