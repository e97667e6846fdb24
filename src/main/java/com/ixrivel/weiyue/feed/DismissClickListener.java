/*
 * Negative-button handler for UpdateChecker's progress dialog; a click only dismisses the dialog
 * and does not stop the download thread.
 */
package com.ixrivel.weiyue.feed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    DismissClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
