/*
 * Builds a PageContentDTO from one JSON object, reading scalar members directly and handing nested
 * parts back to the Gson context. Child and related content lists recurse through this same
 * deserializer, and tags and category use the context's own adapters. The fields object is decoded
 * into the class that fieldClassMap names for the element's type.
 */
package ag.srdxp.core.data.apiclient.deserializers

import ag.srdxp.core.data.entities.CategoryDTO
import ag.srdxp.core.data.entities.PageContentDTO
import ag.srdxp.core.data.entities.TagDTO
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The basic SRDxp map structure of the content.
 * - Mandatory fields of the wrapped content object
 * - Optional filter and fields that relies on the content structural implementation
 *
 * @param fieldClassMap - a complete map of classes that corresponds to the PageContentDTO.fields map of supported content
 */
class PageContentDeserializer(
    private val fieldClassMap: Map<String, Class<*>>
) : JsonDeserializer<PageContentDTO<*>> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): PageContentDTO<*>? {


        // Arrays, primitives and JSON null all map to null instead of failing.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

        // A missing key gives null, but a present value of the wrong kind throws in its accessor.
        // For example, "id": "abc" fails in asInt, and "slug": null fails in asString.
        val type = jsonObject["type"]?.asString
        val id = jsonObject["id"]?.asInt

        // filtersJson keeps the whole object, fields and nested content included.
        val filtersJson = jsonObject.toString()

        val updatedAt = jsonObject["updatedAt"]?.asString
        val updatedAtUTC = jsonObject["updatedAtUTC"]?.asString
        val publishAt = jsonObject["publishAt"]?.asString
        val publishAtUTC = jsonObject["publishAtUTC"]?.asString
        val language = jsonObject["language"]?.asString
        val slug = jsonObject["slug"]?.asString
        val rtl = jsonObject["isRtl"]?.asBoolean
        // A missing key hands null to context.deserialize, which Gson answers with null, so the
        // list is null rather than empty.
        val childContent: List<PageContentDTO<*>>? = with(jsonObject["childContent"]) {
            context?.deserialize<List<PageContentDTO<*>>>(
                this,
                object : TypeToken<List<PageContentDTO<*>>>() {}.type
            )
        }
        val relatedContent: List<PageContentDTO<*>>? = with(jsonObject["relatedContent"]) {
            context?.deserialize<List<PageContentDTO<*>>>(
                this,
                object : TypeToken<List<PageContentDTO<*>>>() {}.type
            )
        }

        val tags: List<TagDTO>? = with(jsonObject["tags"]) {
            context?.deserialize<List<TagDTO>>(
                this,
                object : TypeToken<List<TagDTO>>() {}.type
            )
        }
        val category: CategoryDTO? = with(jsonObject["category"]) {
            context?.deserialize(this, CategoryDTO::class.java)
        }

        val fieldsJson = jsonObject["fields"]
        var fields: Any? = null
        // With no type, fields stays null. A type absent from the map decodes fields as Any, so
        // Gson returns generic maps, lists, strings, doubles or booleans; an unknown type with an
        // object for fields gives a LinkedTreeMap.
        type?.let {
            fields = context?.deserialize<Any>(fieldsJson, fieldClassMap[it] ?: Any::class.java)
        }

        // the UTC timestamps win over the local ones when present
        return PageContentDTO(
            type = type,
            id = id,
            updatedAt = if (updatedAtUTC.isNullOrEmpty()) updatedAt else updatedAtUTC,
            publishedAt  = if (publishAtUTC.isNullOrEmpty()) publishAt else publishAtUTC,
            language =  language,
            childContent = childContent,
            fields =  fields,
            slug =  slug,
            category =  category,
            relatedContent =  relatedContent,
            rtl = rtl,
            filtersJson =  filtersJson,
            tags =  tags
        )
    }
}
