// Stand-in for the MultiImageSelector library class me.nereo.multi_image_selector.MultiImageSelector: collects the
// picker's options and starts MultiImageSelectorActivity for a result (the paths under "select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {
    private final Intent intent;

    /**
     * The library's builder starts in multi mode with a count of 9; here the intent starts empty,
     * so without multi() the screen picks only one image.
     */
    private MultiImageSelector(Context context) {
        intent = new Intent(context, MultiImageSelectorActivity.class);
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    public MultiImageSelector showCamera(boolean show) {
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, show);
        return this;
    }

    public MultiImageSelector count(int count) {
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        return this;
    }

    public MultiImageSelector multi() {
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, images);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
