/*
 * Created with no Looper argument, so it runs on the thread that built it, and it applies
 * DownloadTask's messages to UpdateChecker's dialog: DOWN_UPDATE copies checker.progress into the
 * progress bar, and DOWN_OVER closes the dialog and starts the install.
 */
package com.ixrivel.weiyue.feed;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    static final int DOWN_UPDATE = 1;
    static final int DOWN_OVER = 2;

    final UpdateChecker checker;

    DownloadHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DOWN_UPDATE:
                checker.progressBar.setProgress(checker.progress);
                break;
            case DOWN_OVER:
                checker.progressDialog.dismiss();
                checker.installApk();
                break;
        }
    }
}
