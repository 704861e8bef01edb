/*
 * Describes a match referee as a Person, passing each overridden constructor property straight on
 * to the Person constructor.
 */
package ag.obraria.sdk.model.core

data class Referee(
    override val id: Long,
    override val name: String,
    override val nationality: Country?,
    override val birthDate: Long?,
    override val gender: Gender?,
    override val nickname: String?
) : Person(
    id = id,
    name = name,
    nationality = nationality,
    birthDate = birthDate,
    gender = gender,
    nickname = nickname
)
