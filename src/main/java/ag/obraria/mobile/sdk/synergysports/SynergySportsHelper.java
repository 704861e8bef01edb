/*
 * Holds nothing; its private constructor prevents any instance from being created.
 */
package ag.obraria.mobile.sdk.synergysports;

public final class SynergySportsHelper {
    private SynergySportsHelper() {
    }
}
