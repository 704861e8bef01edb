package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreIncludes
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreResource
import io.github.aakira.napier.Napier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Looks up the included entity referenced by [resource] and decodes it as [T].
 * Returns null when the entity is not included or cannot be decoded.
 */
internal inline fun <reified T> DatacoreIncludes?.resolveInclude(context: KoinComponent, resource: DatacoreResource): T? {
    // Missing receiver, relationship type or id all return null, so callers never need to check
    // whether includes were sent.
    val jsonObject = this?.relationships?.get(resource.resourceType)?.get(resource.id) ?: return null
    return try {
        context.get<Json>().decodeFromJsonElement<T>(jsonObject)
    } catch (e: Throwable) {
        // Any decode failure is logged and turned into null, so one malformed include cannot fail
        // the whole response.
        Napier.e("Failed to decode ${T::class.simpleName}", e)
        null
    }
}
