/*
 * Routes dialog button clicks to one shared handler.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback;

import android.content.DialogInterface;

public final class CustomerFeedbackDialogClickListener implements DialogInterface.OnClickListener {
    public CustomerFeedbackDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and the index of the clicked button straight to
        // CustomerFeedbackDialogHandler.handleClick; nothing is kept here.
        CustomerFeedbackDialogHandler.handleClick(dialog, which);
    }

    public CustomerFeedbackDialogClickListener(int variant) {}
}
