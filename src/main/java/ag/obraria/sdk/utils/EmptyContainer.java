/*
 * Final class with no fields, methods or declared constructors.
 */
package ag.obraria.sdk.utils;

public final class EmptyContainer {
}
