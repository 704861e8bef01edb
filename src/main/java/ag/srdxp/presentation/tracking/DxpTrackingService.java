/*
 * Declares the callbacks for reporting user actions, menu selections and the Intent that started
 * the application to a tracking backend.
 */
package ag.srdxp.presentation.tracking;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.common.MenuSelection;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface DxpTrackingService {

    void onUserAction(@NotNull Action action);

    void onMenuItemClicked(@NotNull MenuSelection menuSelection);

    void onApplicationStarted(@NotNull Intent intent);

}
