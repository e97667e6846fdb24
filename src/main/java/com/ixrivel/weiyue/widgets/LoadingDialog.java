/*
 * Builds a title-less dialog whose content is one horizontal row, an indeterminate spinner
 * followed by the message text, vertically centred inside 16dp of padding. The resource-id
 * constructor resolves the string and passes it to the String constructor.
 */
package com.ixrivel.weiyue.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable, int messageResId) {
        this(context, cancelable, context.getString(messageResId));
    }

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // 16dp in pixels: at density 2 this is 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
