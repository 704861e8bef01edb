/*
 * Declares composable entry points for a bottom menu in its states: the full menu built from a
 * list of MenuItem values, one item drawn from a title, an ImageVector and a selected flag, an
 * error text with a click callback, and a loading placeholder. The menu and item composables take
 * an onMenuItemSelected callback that accepts a MenuItemSelected, and each method also takes the
 * Composer it runs in.
 */
package ag.srdxp.ui.navigation.bottomnavigation;

import ag.srdxp.domain.common.MenuItemSelected;
import ag.srdxp.domain.menu.MenuItem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpBottomMenuComposition {
    @Composable
    void BottomMenuComponent(@NotNull List<MenuItem> menuItems, @NotNull Function1<? super MenuItemSelected, Unit> onMenuItemSelected, @Nullable Composer composer, int i);

    @Composable
    void BottomMenuItemComponent(@NotNull Modifier modifier, @NotNull String title, @NotNull ImageVector imageVector, boolean selected, @Nullable MenuItemSelected menuItemSelected, @NotNull Function1<? super MenuItemSelected, Unit> onMenuItemSelected, @Nullable Composer composer, int i);

    @Composable
    void BottomMenuErrorComponent(@NotNull String text, @NotNull Function0<Unit> onClick, @Nullable Composer composer, int i);

    @Composable
    void BottomMenuLoadingComponent(@Nullable Composer composer, int i);
}
