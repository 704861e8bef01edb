/*
 * A no-argument Kotlin function object whose invoke returns
 * UpdateAlertDialogKt.rememberUpdateDialogConfirmClickLambda(); the int constructor ignores its
 * argument.
 */
package ag.obraria.android.livescore.ui.updatedialog;

import kotlin.jvm.functions.Function0;

public final class UpdateDialogProvider implements Function0 {
    public UpdateDialogProvider() {}

    @Override
    public final Object invoke() {
        return UpdateAlertDialogKt.rememberUpdateDialogConfirmClickLambda();
    }

    public UpdateDialogProvider(int i) {}
}
