/*
 * Checks the server for a newer app version and drives the download and install. checkUpdate's
 * reply comes back through VersionResponseListener into handleResponse, which saves share settings
 * to the "message" preferences and compares versions. A newer remote version opens
 * showUpdateDialog; confirming opens a progress dialog and starts DownloadTask on a new thread,
 * and installApk opens the saved file by its version-based path. With pluginMode set, the same
 * class prompts ShareManager users to download the share plugin.
 */
package com.ixrivel.weiyue.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.ui.SettingActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    int progress;

    ProgressBar progressBar;

    /**
     * When true, the update dialog has no cancel button and can't be closed with back.
     */
    private boolean forceUpdate;
    /**
     * Set by handleResponse and used in the downloaded file name. It stays 0.0 on the checker that
     * ShareManager creates, since that one never handles a version reply.
     */
    double remoteVersion;

    Context context;
    private String updateDesc;

    /**
     * Set from the url argument each time the update dialog is shown.
     */
    String downloadUrl;

    AlertDialog progressDialog;

    Handler handler = new DownloadHandler(this);

    /**
     * Picks the plugin wording in both dialogs and the weiyueplug file name instead of weiyue.
     */
    boolean pluginMode;

    public UpdateChecker(Context context, boolean pluginMode) {
        this.context = context;
        this.pluginMode = pluginMode;
    }

    public void checkUpdate() {
        ApiClient.getRequest(context, "https://api.service.example:8080/api/version", new VersionResponseListener(this));
    }


    /**
     * @param string JSON response
     */
    final void handleResponse(String string) {
        double oldVersion;
        int wclassify, sclassify, lwechat, lsuseplug;
        String packageName = null, pkgurl = null;
        // ShareManager reads these settings from the same "message" file.
        SharedPreferences prefs = context.getSharedPreferences("message", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            JSONObject jo = new JSONObject(string);
            // Every key is read with a throwing getter, so one missing field aborts the method
            // before anything is saved or compared.
            remoteVersion = jo.getDouble("version");
            forceUpdate = jo.getBoolean("force");
            updateDesc = jo.getString("desc");
            wclassify = jo.getInt("share");
            sclassify = jo.getInt("ssharetype");
            lwechat = jo.getInt("wuseplug");
            lsuseplug = jo.getInt("suseplug");
            // The server keys are spelled "plugpackgename" and "packgeurl", but they are stored
            // under "plugpackagename" and "packageurl", the names ShareManager reads.
            packageName = jo.getString("plugpackgename");
            pkgurl = jo.getString("packgeurl");

            oldVersion = getLocalVersion();
            editor.putInt("wuseplug", lwechat);
            editor.putInt("suseplug", lsuseplug);
            editor.putString("plugpackagename", packageName);
            editor.putString("packageurl", pkgurl);
            editor.putInt("shareType", wclassify);
            editor.putInt("ssharetype", sclassify);
            // commit() writes synchronously before promptIfNewer reads "packageurl" back from the
            // same file.
            editor.commit();
            promptIfNewer(remoteVersion, oldVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if the version on the server is NEWER
     */
    public void promptIfNewer(double serverV, double localV) {
        // Versions compare as doubles, e.g. 1.2 beats 1.1, but "1.10" parses as 1.1 and does not
        // beat 1.9.
        if (serverV > localV) {
            showUpdateDialog(context.getSharedPreferences("message", Context.MODE_PRIVATE).getString("packageurl", ""), context);
        } else if (context instanceof SettingActivity) {
            Toast.makeText(context, R.string.latest_version
                    , Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 显示一个新版本提示对话框
     */
    public void showUpdateDialog(String url, Context con) {
        downloadUrl = url;
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        if (pluginMode) {
            builder.setTitle("分享助手下载");
            builder.setMessage("请安装【分享助手】以后进行分享!");
        } else {
            builder.setTitle("版本更新");
            builder.setMessage(updateDesc);
        }
        // Cancel is offered only for non-forced updates, while the confirm button is added in
        // every case.
        if (!forceUpdate) {

            builder.setPositiveButton("取消", new CancelClickListener(this));
        }
        builder.setNegativeButton("确定", new UpdateConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(!forceUpdate);
        dialog.show();
    }

    /**
     * 显示一个带进度条的进度提示构件
     */
    public void showProgressDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (pluginMode) {

            builder.setTitle("正在下载");
        } else {
            builder.setTitle("正在更新");
        }
        builder.setNegativeButton("取消", new DismissClickListener(this));
        View view = inflater.inflate(R.layout.progressbar_layout, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_version_update);
        builder.setView(view);
        progressDialog = builder.create();
        // Not cancelable, so only its cancel button closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        startDownload();
    }

    /**
     * 启动下载的软件包
     */
    public void startDownload() {
        new Thread(new DownloadTask(this)).start();
    }

    /**
     * 尝试安装下载好的软件包
     */
    public void installApk() {
        File apkFile;
        if (pluginMode) {

            // The path is the external storage path under updateAPK, with a name ending in
            // remoteVersion, e.g. weiyue1.2 for version 1.2. If no file exists there, nothing
            // happens.
            apkFile = new File(File.separator + Environment.getExternalStorageDirectory()
                    .getPath() + "/updateAPK/weiyueplug" + remoteVersion);
        } else {
            apkFile = new File(File.separator + Environment.getExternalStorageDirectory()
                    .getPath() + "/updateAPK/weiyue" + remoteVersion);
        }
        if (apkFile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(i);
        }
    }

    /**
     * 获取当前应用软件包的版本号
     */
    private double getLocalVersion() {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName must parse as a number such as "1.2"; a non-numeric name throws
        // NumberFormatException, which handleResponse does not catch.
        return Double.valueOf(packageInfo.versionName);
    }

}
