/*
 * Single no-argument callback that answers a yes-or-no condition when invoked.
 */
package ag.obraria.android.livescore.notifications;

public interface ConditionCheck {
    boolean invoke();
}
