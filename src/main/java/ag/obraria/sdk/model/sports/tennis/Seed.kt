/*
 * Seeding data that defaults to unseeded, with no value, name or type.
 */
package ag.obraria.sdk.model.sports.tennis

data class Seed(val seeded: Boolean = false, val value: Int? = null, val name: String? = null, val type: SeedType? = null)
