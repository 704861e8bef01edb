/*
 * Base person model whose open properties let subclasses such as Player override them; id
 * overrides a member of ObrariaModel.
 */
package ag.obraria.sdk.model.core

open class Person(
    override val id: Long,
    open val name: String,
    open val nationality: Country?,
    open val birthDate: Long?,
    open val gender: Gender?,
    open val nickname: String?,
    open val weight: Int? = null,
    open val height: Int? = null,
    open val type: StaffType? = null,
    open val subType: String? = null
) : ObrariaModel()
