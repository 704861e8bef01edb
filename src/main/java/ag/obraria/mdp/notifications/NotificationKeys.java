/*
 * Joins three parts into one key with no separator; for example, "a", "b" and 7 give "ab7".
 */
package ag.obraria.mdp.notifications;

public final class NotificationKeys {

    public static String buildKey(String prefix, String middle, long suffix) {
        return prefix + middle + suffix;
    }
}
