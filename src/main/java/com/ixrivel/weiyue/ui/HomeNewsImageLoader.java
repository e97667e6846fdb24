/*
 * Image grid adapter for the news detail screen. Each grid item is drawn by loadImage, which picks
 * a loader based on the URL. Tapping an image opens ViewPagerActivity over the full URL list,
 * starting at the tapped position.
 */
package com.ixrivel.weiyue.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.widgets.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

class HomeNewsImageLoader extends ImageGridAdapter {

    final HomeNewsDetailActivity activity;

    HomeNewsImageLoader(HomeNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, Object o) {
        // Grid items must be String URLs; any other item type fails this cast.
        loadImage(context, imageView, (String) o);
    }

    protected void loadImage(Context context, ImageView imageView, final String url) {
        // Matches ".gif" anywhere in the URL, so "a.gif?w=1" also takes the GIF path.
        boolean isGif = url.contains(".gif");
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        if (isGif) {
            // GIFs load through Glide as animated GIFs, keeping the source on disk; the options
            // built above are not used on this path.
            Glide.with(activity).load(url).asGif()
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            // Static images load through Universal Image Loader with "-normal" appended to the
            // URL. They are cached in memory only, and the stub drawable shows while loading or on
            // failure.
            ImageLoader.getInstance().displayImage(url + "-normal", imageView, options);
        }
    }

    @Override
    protected void onItemImageClick(Context context, int current, List urls) {
        super.onItemImageClick(context, current, urls);
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        // Copies the URLs into an ArrayList so the list can travel in the intent as a Serializable
        // extra under "img", next to the tapped index.
        ArrayList mUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            mUrls.add(i, urls.get(i));
        }
        intent.putExtra("img", mUrls);
        intent.putExtra("position", current);
        activity.startActivity(intent);
    }
}
