/*
 * Positive-button handler that UpdateChecker adds to its update dialog only for non-forced
 * updates; a click cancels the dialog.
 */
package com.ixrivel.weiyue.feed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    CancelClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
