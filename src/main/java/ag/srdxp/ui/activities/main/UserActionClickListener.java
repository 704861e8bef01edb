/*
 * Dialog button listener that passes the dialog and the clicked button index to
 * SRDxpMainActivity$collectUserActions$1$1$1.dismissDialog, keeping no state.
 */
package ag.srdxp.ui.activities.main;

import android.content.DialogInterface;

public final class UserActionClickListener implements DialogInterface.OnClickListener {
    public UserActionClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SRDxpMainActivity$collectUserActions$1$1$1.dismissDialog(dialog, which);
    }

    public UserActionClickListener(int unused) {}
}
