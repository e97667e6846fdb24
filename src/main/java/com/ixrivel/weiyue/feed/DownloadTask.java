/*
 * Downloads the update file into updateAPK on external storage on a background thread, and posts
 * progress and completion to checker.handler so the dialog is updated on its own thread.
 */
package com.ixrivel.weiyue.feed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
    final UpdateChecker checker;

    DownloadTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(checker.downloadUrl).openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();

            // 与installApk打开的路径一致
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/updateAPK");
            dir.mkdirs();
            // The name is the plugin or app prefix followed by remoteVersion, with no extension.
            String name = (checker.pluginMode ? "weiyueplug" : "weiyue") + checker.remoteVersion;
            FileOutputStream fos = new FileOutputStream(new File(dir, name));

            int count = 0;
            byte[] buf = new byte[1024];
            int numRead;
            while ((numRead = is.read(buf)) != -1) {
                fos.write(buf, 0, numRead);
                count += numRead;
                // A percentage of the reported content length, for example 512000 of 2048000 bytes
                // gives 25.
                checker.progress = (int) (((float) count / length) * 100);
                // One message is sent per read of up to 1024 bytes.
                checker.handler.sendEmptyMessage(DownloadHandler.DOWN_UPDATE);
            }
            fos.close();
            is.close();
            // Sent only after both streams are closed; on an IOException only the stack trace is
            // printed and DOWN_OVER is not sent.
            checker.handler.sendEmptyMessage(DownloadHandler.DOWN_OVER);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
