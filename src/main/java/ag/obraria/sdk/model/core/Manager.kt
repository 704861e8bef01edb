package ag.obraria.sdk.model.core

/**
 * @property nationality person data
 * @property nickname person data
 * @property id unique ID for person
 * @property name human name
 * @property birthDate date of birth
 * @property gender gender
 */
data class Manager(override val id: Long,
                   override val name: String,
                   override val nationality: Country?,
                   override val birthDate: Long?,
                   override val gender: Gender?,
                   override val nickname: String?
) : Person(id, name, nationality, birthDate, gender, nickname)
