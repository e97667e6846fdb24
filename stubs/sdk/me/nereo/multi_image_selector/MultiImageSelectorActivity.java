// Stand-in for the MultiImageSelector library screen me.nereo.multi_image_selector.MultiImageSelectorActivity: lists
// the image files on external storage (and the shared Pictures and DCIM directories), newest first, lets the user
// tick up to the allowed count (starting from the given selection), optionally take a photo, and returns the paths
// under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.utils.FileUtils;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> images = new ArrayList<String>();
    private ListView listView;
    private int maxCount;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE) == MODE_MULTI;
        maxCount = multi ? intent.getIntExtra(EXTRA_SELECT_COUNT, 9) : 1;
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);

        // Images come from a recursive walk of external storage here, sorted by file modification
        // time; the library reads them from MediaStore, newest added first, so files the media
        // scanner has not indexed appear only in this stub, and indexed images outside these
        // directories appear only in the library.
        File root = Environment.getExternalStorageDirectory();
        findImages(root, images);
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            // The shared Pictures and DCIM directories are usually inside the root just scanned, but not always.
            File dir = Environment.getExternalStoragePublicDirectory(type);
            if (!dir.getAbsolutePath().startsWith(root.getAbsolutePath() + File.separator)) {
                findImages(dir, images);
            }
        }
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        if (origin != null) {
            // A chosen path the scan did not find stays listed, so it is not dropped from the result.
            for (String path : origin) {
                if (!images.contains(path)) {
                    images.add(0, path);
                }
            }
        }

        listView = new ListView(this);
        // In single mode the library returns the path as soon as an image is tapped; here a tap
        // only checks the row, and nothing goes back until the Done button is pressed.
        listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, images));
        if (origin != null) {
            for (String path : origin) {
                listView.setItemChecked(images.indexOf(path), true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                    showLimit();
                }
            }
        });

        LinearLayout bar = new LinearLayout(this);
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            bar.addView(camera);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(null);
            }
        });
        bar.addView(done);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(bar);
        setContentView(content);
    }

    private static void findImages(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findImages(file, out);
            } else if (file.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|webp)")) {
                out.add(file.getAbsolutePath());
            }
        }
    }

    private void showLimit() {
        Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void takePhoto() {
        if (listView.getCheckedItemCount() >= maxCount) {
            showLimit();
            return;
        }
        try {
            cameraFile = FileUtils.createTmpFile(this);
        } catch (IOException e) {
            Toast.makeText(this, "无法创建图片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                finishWith(cameraFile.getAbsolutePath());
            } else {
                cameraFile.delete();
            }
        }
    }

    /** Returns the ticked paths, in list order, plus the photo just taken if any. */
    private void finishWith(String photo) {
        ArrayList<String> result = new ArrayList<String>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                result.add(images.get(i));
            }
        }
        if (photo != null) {
            result.add(photo);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
