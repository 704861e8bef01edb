/*
 * Wraps the raw JSON text of any element bound to FiltersDTO in a FiltersDTO without parsing it; a
 * null element gives null.
 */
package ag.srdxp.core.data.apiclient.deserializers

import ag.srdxp.core.data.entities.FiltersDTO
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FiltersDeserializer: JsonDeserializer<FiltersDTO> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): FiltersDTO? {
       return  json?.toString()?.let {
           FiltersDTO(it)
        }
    }
}
