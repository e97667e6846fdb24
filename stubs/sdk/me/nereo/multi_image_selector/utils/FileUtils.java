// Stand-in for the MultiImageSelector library class me.nereo.multi_image_selector.utils.FileUtils: creates the
// empty file a camera app writes its photo into.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** A new "multi_image_<time>.jpg" in the shared Pictures directory, or in the cache when no storage is mounted. */
    public static File createTmpFile(Context context) throws IOException {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
        } else {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "multi_image_" + System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }
}
