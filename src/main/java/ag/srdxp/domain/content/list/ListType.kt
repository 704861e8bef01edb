/*
 * A closed set of list layouts, each carrying an optional name that defaults to an empty string.
 */
package ag.srdxp.domain.content.list

sealed class ListType(val name: String?) {
    class Unknown(name: String? = "") : ListType(name)
    class HorizontalList(name: String? = "") : ListType(name)
    class VerticalList(name: String? = "") : ListType(name)
    class VerticalGrid(name: String? = "") : ListType(name)
    class Slider(name: String? = "") : ListType(name)
}
