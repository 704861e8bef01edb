/*
 * Appends three strings to a builder in order, with no separator.
 */
package ag.obraria.mdp.search;

public final class QueryBuilder {
    public static void appendAll(StringBuilder appendAll, String first, String second, String third) {
        appendAll.append(first);
        appendAll.append(second);
        appendAll.append(third);
    }
}
