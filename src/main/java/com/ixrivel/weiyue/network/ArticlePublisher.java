/*
 * Uploads an article as one multipart request: the text and an image flag go as form fields, and
 * each selected image path becomes a file part. It keeps its own lazily created Volley queue,
 * separate from ApiClient's. The loading dialog is shown before the request is queued.
 * PublishSuccessListener or PublishErrorListener later dismisses it and navigates or reports the
 * result.
 */
package com.ixrivel.weiyue.network;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixrivel.weiyue.feed.FileUtil;
import com.ixrivel.weiyue.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePublisher {
    private static RequestQueue requestQueue = null;

    public static void publishArticle(Activity activity, ArrayList<String> uriPath,
                                      String formContent, String token, LoadingDialog dialog) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        // "type" is sent as "1" when at least one image path was given and "0" when the list is
        // empty.
        int hasImage = 0;
        if (uriPath.size() == 0) {
            hasImage = 0;
        } else {
            hasImage = 1;
        }

        // 整理要提交的文章内容
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("content", formContent);
        paramsMap.put("type", String.valueOf(hasImage));

        // 整理要上传的文件列表
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < uriPath.size(); i++) {
            // Each path is resolved by FileUtil.resolvePath before being wrapped as a File,
            // keeping the order of uriPath.
            String pathNew = FileUtil.resolvePath(activity, uriPath.get(i));
            File file = new File(pathNew);
            fileList.add(file);
        }

        // "file" is passed as the part name shared by every file in the list.
        MultipartRequest request = new MultipartRequest("https://server.example:8080/api/user/publish",
                new PublishSuccessListener(dialog, activity),
                new PublishErrorListener(dialog, activity), "file", fileList, token, paramsMap);

        dialog.show();
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000,
                0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);

    }
}
