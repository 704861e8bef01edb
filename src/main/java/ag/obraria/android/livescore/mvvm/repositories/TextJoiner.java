/*
 * Joins three strings with +; a null argument appears as "null".
 */
package ag.obraria.android.livescore.mvvm.repositories;

public final class TextJoiner {
    public static String joinThree(String first, String second, String third){ return first + second + third; }

}
