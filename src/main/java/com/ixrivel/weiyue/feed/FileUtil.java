/*
 * Shrinks a picked image into a JPEG under a "compress" folder of external storage, and deletes
 * files or whole folder trees. resolvePath decodes twice, first only the size and then the pixels
 * at a reduced scale. It falls back to the input path when decoding or writing fails, so callers
 * get either a new JPEG's path or the path they passed in.
 */
package com.ixrivel.weiyue.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把图片压缩到compress目录,返回压缩后的文件路径(发表成功后该目录被删除)
     */
    public static String resolvePath(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, opts);
        // 长边缩到1280像素左右
        opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 1280);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A null bitmap means the file could not be decoded, so the untouched original path is
        // returned instead.
        if (bitmap == null) {
            return path;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + "compress");
        dir.mkdirs();
        File file;
        try {
            // a JPEG under a name of its own: picked files of one name from two folders must not overwrite each other
            file = File.createTempFile("compress", ".jpg", dir);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getPath();
    }

    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            // Children go first because File.delete does not remove a directory that still has
            // entries.
            for (File child : file.listFiles()) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
