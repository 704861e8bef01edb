/*
 * Joins two strings through a StringBuilder; a null first argument throws NullPointerException.
 */
package ag.obraria.android.livescore.mvvm.repositories.core;

public final class StringConcatenator {
    public static String concatTwo(String first, String second){ return new StringBuilder(first).append(second).toString(); }

}
