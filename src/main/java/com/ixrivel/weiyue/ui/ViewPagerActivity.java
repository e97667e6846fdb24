/*
 * Full-screen image browser. It takes a list of image URLs and a start index from the launching
 * intent, pages through them with PhotoPagerAdapter, and closes with a custom exit animation on
 * back.
 */
package com.ixrivel.weiyue.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.ixrivel.weiyue.R;

import java.util.ArrayList;

public class ViewPagerActivity extends Activity
{
    private ViewPager viewPager;


    private int currentPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        Intent intent = getIntent();
        // The "img" extra has to be a serializable ArrayList of strings. It is turned into an
        // array for the adapter.
        String[] imageUrls = ((ArrayList<String>) intent.getSerializableExtra("img")).toArray(new String[0]);
        // Defaults to -1 when no position is passed. ViewPager clamps a negative index to the
        // first page.
        currentPosition = intent.getIntExtra("position", -1);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        //dp转px
        int width = (int)(getResources().getDisplayMetrics().density * 15.0F);

        viewPager.setPageMargin(width);

        viewPager.setAdapter(new PhotoPagerAdapter(this, imageUrls));

        //从目标图片开始打开
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            this.finish();
            // Called right after finish() so the screen closes with no enter animation and
            // long_time_anim as the exit.
            overridePendingTransition(0, R.anim.long_time_anim); // 动画效果

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
