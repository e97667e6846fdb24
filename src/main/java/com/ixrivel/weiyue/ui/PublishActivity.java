/*
 * Lets a user write a text post, attach images chosen in a multi-image selector or taken with the
 * camera, and hand the post to ArticlePublisher. Image paths collect in selectedImages, which
 * onActivityResult fills for request code 2 (selector) and 100 (camera) and which publish reads,
 * and the grid adapter is refreshed after each change. Storage permissions are requested with
 * codes 101 and 102, and onRequestPermissionsResult runs pickImages or takePhoto again once they
 * are granted. The idToken in the UserData preferences decides whether publish sends the post or
 * opens LoginActivity.
 */
package com.ixrivel.weiyue.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseActivity;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.network.ArticlePublisher;
import com.ixrivel.weiyue.widgets.LoadingDialog;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Temp file the camera app writes into. takePhoto creates it, onActivityResult for request 100
     * reads it, and a cancelled capture deletes it.
     */
    private File cameraFile;

    @InjectView(R.id.tv_head_content)
    TextView mTitle;

    @InjectView(R.id.rl_camera)
    RelativeLayout mCamera;

    @InjectView(R.id.gridview)
    GridView mGridView;

    @InjectView(R.id.iv_head_sure)
    ImageView mSure;
    @InjectView(R.id.iv_head_left)
    TextView mLbtn;
    @InjectView(R.id.rl_getpicture)
    RelativeLayout mGetPicture;

    /**
     * Created in initViews and passed to ArticlePublisher.publishArticle. This class never shows
     * or dismisses it itself.
     */
    protected LoadingDialog progressDialog;

    @InjectView(R.id.et_publish)
    EditText mEditView;

    @InjectView(R.id.tv_zishu)
    TextView mTvZishu;

    // 最多输入字符数
    int maxTextLength = 300;


    /**
     * Gets this activity and is registered on mEditView in initViews.
     */
    TextWatcher textWatcher = new PublishTextWatcher(this);

    /**
     * Opened in initViews. publish reads idToken from it, so publish can only work after initViews
     * has run.
     */
    private SharedPreferences prefs;
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @InjectView(R.id.rl_picturebg)
    RelativeLayout mLayoutPictureBg;

    /**
     * Adapter for mGridView. onActivityResult calls notifyDataSetChanged on it after each change
     * to selectedImages.
     */
    BaseAdapter gridAdapter;

    @Override
    protected boolean useBackButton() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish;
    }

    @Override
    protected View getCustomTitleView() {
        return null;
    }

    @Override
    protected void initViews() {
        prefs = getSharedPreferences("UserData", MODE_PRIVATE);

        mTitle.setText("我要发表");
        mLbtn.setOnClickListener(this);
        mSure.setOnClickListener(this);
        // mimg (iv_picture) opens the image selector, the same as mGetPicture. See onClick.
        mimg.setOnClickListener(this);
        mGetPicture.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mSure.setImageResource(R.drawable.icon_title_edit);

        gridAdapter = new PublishPhotoAdapter(this);

        mGridView.setAdapter(gridAdapter);

        progressDialog = new LoadingDialog(this, false, "正在发布中...");

        mEditView.addTextChangedListener(textWatcher);



    }

    @Override
    protected void onNetStatusChanged(NetStatus status) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.rl_getpicture:
                pickImages();
                break;
            case R.id.rl_camera:
                takePhoto();
                break;
            case R.id.iv_head_sure:
                // isFastClick filters out rapid repeat taps on the confirm button, so one tap
                // sequence does not submit the same post twice.
                if (!StringUtils.isFastClick())
                    publish();
                break;
            case R.id.iv_picture:
                pickImages();
                break;
            default:
                break;
        }

    }

    /**
     * Checks the trimmed text and the image list in order: both empty, then too many lines, then
     * too short, then the token. Example: "hello" (5 chars) with no images is rejected as too
     * short, while the same text with one image is sent. Text with seven or more lines is always
     * rejected, whatever its length.
     */
    public void publish() {
        String content = mEditView.getText().toString().trim();

        // Only the case where both are empty gets this message. Text-only and image-only posts
        // carry on to the checks below.
        if ("".equals(content) && selectedImages.size() == 0){
            Toast.makeText(this, "文字和图片不能都为空!", Toast.LENGTH_SHORT).show();
        }else{
            // Without a stored idToken nothing is sent and LoginActivity is opened instead.
            String idToken = prefs.getString("idToken", null);

            if (idToken != null) {
                if (content != null) {
                    String[] contents = content.split("\n");

                    // split on "\n" counts lines, empty inner lines included, so six lines is the
                    // most allowed.
                    if (contents.length > 6) {
                        Toast.makeText(this, "您发表的内容过长,请修改", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Length is measured on the trimmed text. Six characters or fewer is rejected
                    // only when no image is attached.
                    if (content.length() < 7 && selectedImages.size() == 0) {
                        Toast.makeText(this, "您发表的内容太短,请修改", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ArticlePublisher.publishArticle(this, selectedImages, content, idToken, progressDialog);

                } else {
                    return;
                }

            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        }


    }

    /**
     * Opens the selector in multi mode for up to nine picks with its camera tile hidden, and
     * preselects the current selectedImages so the user edits the existing choice. The result
     * comes back to onActivityResult as request code 2. On API 16 and later, READ_EXTERNAL_STORAGE
     * is checked first, and a missing grant goes through requestPermission with code 101.
     */
    private void pickImages(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                        101);
            } else {
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(false);
                selector.count(9);
                selector.multi();
                selector.origin(selectedImages);
                selector.start(this, 2);
            }
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(false);
            selector.count(9);
            selector.multi();
            selector.origin(selectedImages);
            selector.start(this, 2);
        }
    }

    /**
     * Raw list of image file paths. A selector result replaces the whole list, and a camera shot
     * is added to its end.
     */
    ArrayList selectedImages = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //图片选择器返回的数据
        if (requestCode == 2) {

            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> savePicList = data.getStringArrayListExtra("select_result");
                // The selector returns the full selection, including what origin preselected, so
                // clearing first stops those paths from appearing twice.
                selectedImages.clear();
                selectedImages.addAll(savePicList);

                // The grid replaces the placeholder only when something was selected. An empty
                // result leaves the visibility as it was.
                if (savePicList.size() != 0){
                    mLayoutPictureBg.setVisibility(View.GONE);
                    mGridView.setVisibility(View.VISIBLE);
                }


                gridAdapter.notifyDataSetChanged();

            }
        }


        //相机拍照后返回的数据
        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {


                // Checked because a cancelled capture whose file was deleted leaves the field
                // null.
                if (cameraFile != null) {
                    final String selectedPhoto = cameraFile.getAbsolutePath();
                    selectedImages.add(selectedPhoto);

                    if (!"".equals(selectedPhoto)){
                        mLayoutPictureBg.setVisibility(View.GONE);
                        mGridView.setVisibility(View.VISIBLE);
                    }

                    gridAdapter.notifyDataSetChanged();
                }

            } else {
                //没有拍到照片，删除图片文件
                if(cameraFile != null && cameraFile.exists()) {
                    // cameraFile is cleared only when the delete succeeds. A file that could not
                    // be deleted stays referenced.
                    boolean success = cameraFile.delete();
                    if(success) {
                        cameraFile = null;
                    }
                }
            }
        }
    }

    /**
     * When the system says a rationale is due, a dialog shows it first. Its OK button hands the
     * permission and requestCode to PermissionDialogListener, and Cancel just closes it. Otherwise
     * the permission is requested directly, and the answer arrives in onRequestPermissionsResult
     * under the same code.
     */
    private void requestPermission(String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok, new PermissionDialogListener(this, permission, requestCode))
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Codes 101 and 102 match the ones pickImages and takePhoto pass. A grant retries that
        // action, a denial does nothing, and any other code goes to the superclass.
        if (requestCode == 101) {

            // An empty grantResults array, as after an interrupted request, counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                pickImages();
            }

        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Unlike pickImages, the WRITE_EXTERNAL_STORAGE check runs on every API level. Once it is
     * granted, a temp file is created, the camera app is asked through EXTRA_OUTPUT to write the
     * full-size photo there, and the result comes back as request code 100.
     */
    private void takePhoto() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
                    102);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                try {
                    cameraFile = FileUtils.createTmpFile(this);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (cameraFile != null && cameraFile.exists()) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(takePictureIntent, 100);

                } else {
                    Toast.makeText(this, R.string.photo_error, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, R.string.no_camera_app_error, Toast.LENGTH_SHORT).show();
            }
        }


    }

    @InjectView(R.id.iv_picture)
    ImageView mimg;

    /**
     * Decodes imagePath at roughly width x height, then crops it from the centre to exactly that
     * size. A bounds-only pass reads the dimensions, and the full decode is subsampled by the
     * smaller of the two integer ratios. Example: a 4000x3000 image for 200x200 gives ratios 20
     * and 15, so inSampleSize is 15. BitmapFactory rounds that down to 8, giving 500x375, which is
     * then cropped to 200x200.
     */
    public static Bitmap createThumbnail(String imagePath, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(imagePath, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calculate inSampleSize from the smaller of the width and height ratios
        opts.inJustDecodeBounds = false;
        final int h = opts.outHeight;
        int widthRatio = opts.outWidth / width;
        final int heightRatio = h / height;
        // Keeps the smaller ratio so that neither side falls below the requested size before
        // cropping.
        if (widthRatio >= heightRatio) {
            widthRatio = heightRatio;
        }
        // A ratio of zero, when the source is smaller than the target on that side, becomes 1,
        // which means no subsampling.
        opts.inSampleSize = widthRatio > 0 ? widthRatio : 1;

        // OPTIONS_RECYCLE_INPUT frees the intermediate decoded bitmap once the thumbnail has been
        // taken from it.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imagePath, opts), width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

}
