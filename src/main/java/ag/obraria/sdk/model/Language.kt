/*
 * Turns a fetched language config into a flat list of Language values, one per data entry.
 */
package ag.obraria.sdk.model

import ag.obraria.sdk.model.internal.feed.FishnetConfigLang

data class Language(
    val id: Long,
    val iso: String,
    val name: String,
    val nativeName: String
) {
    companion object {
        internal fun make(languages: FishnetConfigLang): List<Language> {
            // Only the first doc is read and later docs are ignored; first() throws
            // NoSuchElementException when doc is empty.
            return languages.doc.first().data.map {
                Language(
                    it._id,
                    it.isocode,
                    it.name,
                    it.nativename
                )
            }
        }
    }
}
