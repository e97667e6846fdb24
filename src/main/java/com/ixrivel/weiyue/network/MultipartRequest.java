/*
 * Builds a Volley POST whose body is multipart/form-data. Each text parameter becomes one part,
 * each file one more part under a shared field name, and a closing boundary ends the body. The
 * Authorization header carries the token given to the constructor, and getBody assembles the whole
 * body, file bytes included, in memory on each call.
 */
package com.ixrivel.weiyue.network;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data 请求:文字字段加同一字段名下的多个文件;响应按utf-8解析
 */
public class MultipartRequest extends Utf8StringRequest {
    /**
     * Computed once when the class loads, so every request in the process shares this boundary; it
     * must not occur inside any part's content.
     */
    private static final String BOUNDARY = "----WeiyueFormBoundary" + System.currentTimeMillis();

    private final String filePartName;
    private final List<File> files;
    private final String authToken;
    private final Map<String, String> params;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, List<File> files, String token, Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        this.filePartName = filePartName;
        this.files = files;
        this.authToken = token;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is built fresh here, so Authorization is the only header this request supplies.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Each text part is a boundary line, a Content-Disposition naming the key, a blank
            // line, then the value, all encoded as UTF-8.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bos.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("utf-8"));
            }
            // Every file goes under the same field name filePartName and is typed
            // application/octet-stream; its bytes are copied in 1 KB chunks.
            for (File file : files) {
                bos.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + filePartName
                        + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
                FileInputStream in = new FileInputStream(file);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                in.close();
                // This CRLF ends the file content so the next boundary line starts on its own
                // line.
                bos.write("\r\n".getBytes("utf-8"));
            }
            // The trailing "--" marks this as the final boundary.
            bos.write(("--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }
}
