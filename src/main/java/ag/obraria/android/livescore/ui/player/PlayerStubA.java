/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package ag.obraria.android.livescore.ui.player;

public final class PlayerStubA {
}
