// Stand-in for the Baidu ads view com.baidu.mobads.AdView: an empty banner container. No ad server behind it,
// so it stays empty; destroy() takes it off the screen.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
