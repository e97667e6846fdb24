/*
 * Handler that takes a Bitmap from a message's Bundle under the key "bitmap" and, only when one is
 * present, shows it in the owning JpushReceiver's cover view and makes its overlay visible.
 */
package com.ixrivel.weiyue.ui.receiver;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class BitmapHandler extends Handler {
    final JpushReceiver receiver;

    BitmapHandler(JpushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        Bitmap bitmap =data.getParcelable("bitmap");
        if (bitmap != null) {
            receiver.coverView.setImageBitmap(bitmap);
            receiver.overlay.setVisibility(View.VISIBLE);
        }
    }
}
