/*
 * Confirm-button handler for the update dialog; a click opens UpdateChecker's progress dialog,
 * which in turn starts the download.
 */
package com.ixrivel.weiyue.feed;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    UpdateConfirmListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.showProgressDialog();
    }
}
