/*
 * Robolectric tests of PublishActivity against the server. They cover picking photos through
 * MultiImageSelectorActivity and publishing them so the feed lists the post, adding, removing and
 * cancelling camera photos, the text counter and content rules, the handling of a missing or
 * expired token, and the rationale dialog before the storage permission request. setUp logs in
 * directly over HTTP and stores the token, so publishing is authorised. The tests check what the
 * server stored by reading its news API with get().
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.prefs.UserDataStore;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    /**
     * Shared post text of 15 characters, which passes the length rules that reject " 六个字符而已 " (6
     * characters after trimming).
     */
    private static final String TEXT = "周末的海边,风很大,浪也很高。";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // Marks external storage as mounted so the activity and the picker can use the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Stores a real token from the server, so uploads in these tests pass authentication.
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).setIdToken("Bearer " + login());
    }

    @Test
    public void twoPickedPhotosArePublishedAndTheFeedListsThePost() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        String[] names = {"rose.png", "sand.png"};
        // Both files are named photo.png but hold different images. The check that the two
        // uploaded images differ depends on this.
        for (int i = 0; i < 2; i++) { // two albums holding a photo of the same name
            File photo = new File(dir, "album" + i + "/photo.png");
            photo.getParentFile().mkdirs();
            // Copies the source images from the server's own file tree, which the test reads
            // relative to the working directory.
            Files.copy(new File("stubs/server/files/" + names[i]).toPath(), photo.toPath());
        }
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // With a token stored, the publish menu item opens PublishActivity, and its Intent is
        // reused to build it.
        shadowOf(main).clickMenuItem(R.id.icon_publish);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), open.getComponent().getClassName());
        // Pauses and stops MainActivity so the later restart and resume go through its lifecycle
        // again and reload the feed.
        mainController.pause().stop();

        // Granting read access before building the activity lets the picture row open the picker
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, open).setup().get();
        publish.findViewById(R.id.rl_getpicture).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The picker is asked to allow up to 9 images and to hide its camera.
        assertEquals(9, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        assertFalse(pick.getBooleanExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true));
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick)
                .setup().get();
        // Walks the picker's view tree: the content root's first child is the screen, its child 0
        // is the list of images and its child 1 is the bar whose last child confirms.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView choices = (ListView) screen.getChildAt(0);
        // Clicks every listed image, selecting both copied photos.
        for (int i = 0; i < choices.getCount(); i++) {
            choices.performItemClick(null, i, i);
        }
        ViewGroup bar = (ViewGroup) screen.getChildAt(1);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Feeds the picker's result code and Intent back into PublishActivity as the result of the
        // Intent it started.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        GridView grid = publish.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.et_publish)).setText(TEXT);
        // Publishing shows the progress dialog, then within 10 s finishes and starts MainActivity
        // with "main" set, plus a success toast.
        publish.findViewById(R.id.iv_head_sure).performClick();
        assertTrue(publish.progressDialog.isShowing());
        assertTrue(TestSupport.waitFor(publish::isFinishing, 10000));
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("main", false));
        assertEquals("文章已发表成功,等待审核上榜", ShadowToast.getTextOfLatestToast());
        // The compress directory under external storage does not exist once publishing is done.
        assertFalse(new File(dir, "compress").exists());

        // The newest post is first on page 0. Its img field is a JSON string whose imglist holds
        // the two image URLs.
        JSONObject post = new JSONArray(get("/api/news?page=0")).getJSONObject(0);
        assertEquals(TEXT, post.getString("content"));
        JSONArray images = new JSONObject(post.getString("img")).getJSONArray("imglist");
        assertEquals(2, images.length());
        // Strips the server base from each image URL and fetches it. The first image is non-empty
        // and differs from the second.
        String first = get(images.getString(0).substring("https://app.example:8080".length()));
        assertTrue(first.length() > 0);
        assertFalse(first.equals(get(images.getString(1).substring("https://app.example:8080".length()))));

        // Delivers the back Intent to the stopped MainActivity and restarts it. The feed's first
        // item then becomes the new NewsPost with both images.
        mainController.newIntent(back).restart().resume();
        ListView feed = main.findViewById(R.id.home_list_view);
        assertTrue(TestSupport.waitFor(() -> feed.getAdapter().getItem(0) instanceof NewsPost
                && TEXT.equals(((NewsPost) feed.getAdapter().getItem(0)).getContent()), 10000));
        assertEquals(2, ((NewsPost) feed.getAdapter().getItem(0)).getImageList().size());
    }

    @Test
    public void aPhotoTakenIsAddedAndRemovedAndACancelledOneIsDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the camera row finds a
        // camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Installs MediaScan under the MediaStore authority so the file output uri can be scanned
        // during the test.
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        GridView grid = publish.findViewById(R.id.gridview);

        publish.findViewById(R.id.rl_camera).performClick();
        Intent shot = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The output file already exists before any camera has run, so the activity creates it
        // when it starts the capture.
        assertTrue(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).exists());
        // A RESULT_OK result adds that file as one item and shows the grid.
        shadowOf(publish).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        // Measuring and laying out the grid creates its child views, and only then can the item's
        // delete view be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Deleting the only item empties the adapter and hides the grid again.
        grid.getChildAt(0).findViewById(R.id.photo_delete).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getVisibility());

        publish.findViewById(R.id.rl_camera).performClick();
        shot = shadowOf(publish).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A cancelled capture deletes the file created for it and adds nothing to the grid.
        shadowOf(publish).receiveResult(shot, Activity.RESULT_CANCELED, null);
        assertFalse(photo.exists());
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void textIsCountedAndTrimmedAndPublishRulesHold() throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        EditText edit = publish.findViewById(R.id.et_publish);
        // Inserting three characters at the cursor sets the counter to 297.
        edit.getText().insert(edit.getSelectionStart(), "abc");
        assertEquals("297", ((TextView) publish.findViewById(R.id.tv_zishu)).getText().toString());
        edit.setText("");
        // A 151-character insert is cut to 150 characters.
        edit.getText().insert(0, new String(new char[151]).replace('\0', '字'));
        assertEquals(150, edit.getText().length());

        // The rules are: whitespace only counts as empty text with no photo, seven lines is too
        // long, and six characters after trimming is too short. Each case shows its toast and
        // never shows the progress dialog.
        String[][] rules = {{"   ", "文字和图片不能都为空!"}, {"第1行\n2\n3\n4\n5\n6\n7", "您发表的内容过长,请修改"},
                {" 六个字符而已 ", "您发表的内容太短,请修改"}};
        for (String[] rule : rules) {
            edit.setText(rule[0]);
            publish.publish();
            assertEquals(rule[1], ShadowToast.getTextOfLatestToast());
            assertFalse(publish.progressDialog.isShowing());
        }

        File photo = new File(publish.getCacheDir(), "photo.png"); // a photo alone, or with a short text, is published
        Files.copy(new File("stubs/server/files/rose.png").toPath(), photo.toPath());
        // Adds the photo straight to selectedImages, skipping the picker. With a photo, a
        // 2-character text passes and is published.
        publish.selectedImages.add(photo.getPath());
        edit.setText("海边");
        publish.publish();
        assertTrue(publish.progressDialog.isShowing());
        assertTrue(TestSupport.waitFor(publish::isFinishing, 10000));
        assertEquals("海边", new JSONArray(get("/api/news?page=0")).getJSONObject(0).getString("content"));
        // Takes the MainActivity Intent off the queue so the next check sees the next activity
        // started.
        shadowOf(publish).getNextStartedActivity();

        // With no token, publish opens LoginActivity at once, before any progress dialog or
        // request.
        UserDataStore.getInstance(publish).setIdToken(null);
        edit.setText(TEXT);
        publish.publish();
        assertEquals(LoginActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        assertFalse(publish.progressDialog.isShowing());
    }

    @Test
    public void anExpiredTokenIsClearedAndLoginOpens() throws Exception {
        // The server refuses this token. The upload fails, the activity finishes, LoginActivity
        // opens, the token is cleared and an expiry toast is shown.
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).setIdToken("Bearer expired");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish)).setText(TEXT);
        publish.publish();
        assertTrue(TestSupport.waitFor(publish::isFinishing, 10000));
        assertEquals(LoginActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserDataStore.getInstance(publish).getIdToken());
        assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionIsAskedAfterItsRationaleAndItsGrantOpensThePicker() {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // Rationale is set to be shown, so clicking the picture icon shows a dialog first. Its
        // positive button requests the permission with request code 101.
        shadowOf(publish.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        publish.findViewById(R.id.iv_picture).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Robolectric records the permission request as a started activity with the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(publish).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Reporting a grant for request 101 opens the picker.
        publish.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MultiImageSelectorActivity.class.getName(),
                shadowOf(publish).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Robolectric has no MediaProvider. For an app targeting below R, Intent turns a file:// EXTRA_OUTPUT into a
     * MediaStore uri by asking the provider to scan the file; this one answers with the file's own uri.
     */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The scan calls only call(), so the remaining operations do nothing and return empty
         * results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Logs in the first seed user at the endpoint LoginActivity posts to and returns the idToken. */
    private static String login() throws Exception {
        // setDoOutput makes this a POST. It sends the first seed user's credentials as JSON and
        // reads idToken from the JSON reply.
        HttpURLConnection c = (HttpURLConnection) new URL("https://app.example:8080/api/authenticate").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"username\":\"13800000001\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("idToken");
    }

    private static String get(String path) throws Exception {
        // A plain GET of a path under the server base. It returns the body decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("https://app.example:8080" + path).openConnection();
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
