/*
 * Holds an optional, reassignable CollapseListener that every sealed subclass inherits.
 */
package ag.obraria.android.livescore.ui.collapsingToolbar

sealed class CollapsingProgressHolder(var progressListener: CollapseListener?)
