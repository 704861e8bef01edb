/*
 * Holds a page number and page size, defaulting to 0 and 20.
 */
package ag.obraria.mdp.search

data class PagingInfo(val page: Int = 0, val pageSize: Int = 20)
