/*
 * Builds left + a + separator + b + right into a new builder, so ("(", 2, ", ", 3, ")") gives "(2,
 * 3)". A null Integer prints as "null".
 */
package ag.obraria.sdk.model.core;

public final class IntegerPairBuilder {
    public static StringBuilder concatIntegers(String left, Integer a, String separator, Integer b, String right) {
        StringBuilder sb = new StringBuilder(left);
        sb.append(a);
        sb.append(separator);
        sb.append(b);
        sb.append(right);
        return sb;
    }
}
