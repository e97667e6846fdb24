/*
 * Checks that JpushActivity shows the title from a push payload, whether the payload arrives under
 * the "jpush" extra or the "dialog" extra.
 */
package com.ixrivel.weiyue.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixrivel.weiyue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpushActivityTest {
    /**
     * Builds a payload whose "extra" field is itself a JSON string holding title, link and an
     * empty imgURL, so its quotes are escaped twice. It puts that payload under the given extra
     * name, launches the activity and returns the text of jpush_title.
     */
    private static String title(String extraName, String title) {
        String push = "{\"extra\":\"{\\\"title\\\":\\\"" + title + "\\\",\\\"link\\\":\\\"http://app.example/p\\\",\\\"imgURL\\\":\\\"\\\"}\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JpushActivity.class).putExtra(extraName, push);
        JpushActivity activity = Robolectric.buildActivity(JpushActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.jpush_title)).getText().toString();
    }

    @Test
    public void showsThePushedTitleFromEitherExtra() {
        assertEquals("今日推送", title("jpush", "今日推送"));
        assertEquals("对话推送", title("dialog", "对话推送"));
    }
}
