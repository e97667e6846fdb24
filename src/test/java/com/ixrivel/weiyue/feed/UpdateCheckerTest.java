/*
 * Drives UpdateChecker through its screens. With an installed version below the offer, opening
 * MainActivity shows an offer dialog and stores the package URL. After confirming, the file
 * downloads, the progress bar fills and closes, and an install intent starts. From
 * SettingActivity, an up-to-date answer only toasts.
 */
package com.ixrivel.weiyue.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.TestSupport;
import com.ixrivel.weiyue.ui.MainActivity;
import com.ixrivel.weiyue.ui.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    @After
    public void stopLoading() throws Exception {
        TestSupport.stopLoading();
    }

    @Test
    public void newerOfferDownloadsThePackageAndStartsItsInstall() throws Exception {
        TestSupport.freshStart();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // an installed build older than the offer (1.0)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Robolectric.buildActivity(MainActivity.class).setup();

        // The offer depends on a network answer, so the test waits for a dialog instead of
        // checking at once.
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://api.service.example:8080/files/weiyueplug.apk",
                app.getSharedPreferences("message", Context.MODE_PRIVATE).getString("packageurl", null));
        // The positive button carries the cancel label and the negative one the confirm label, so
        // confirming means clicking BUTTON_NEGATIVE below.
        assertEquals("取消", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("确定", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the main looper briefly so the progress dialog shown after confirming is the latest
        // dialog when captured.
        TestSupport.idle(100);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The install intent is awaited before the file checks below.
        assertTrue(TestSupport.waitFor(() -> shadowApp.peekNextStartedActivity() != null, 10000));

        // The saved name ends with the offered version, 1.0.
        File apk = new File(Environment.getExternalStorageDirectory(), "updateAPK/weiyue1.0");
        // Must match byte for byte the file the stub server serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/weiyueplug.apk").toPath()), Files.readAllBytes(apk.toPath()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_version_update)).getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Canonical paths let both sides name the same file even if one goes through a symlink or
        // relative segment.
        assertEquals(apk.getCanonicalPath(), new File(install.getData().getPath()).getCanonicalPath());
    }

    @Test
    public void upToDateAnswerInSettingsToastsLatestVersion() throws Exception {
        TestSupport.freshStart();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_up_version).performClick();
        String latest = setting.getString(R.string.latest_version);
        assertTrue(TestSupport.waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // An up-to-date answer opens no dialog at all, neither offer nor progress.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
