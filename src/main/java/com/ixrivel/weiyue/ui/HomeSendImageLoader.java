/*
 * Image grid adapter for the send detail screen. loadImage chooses Glide or Universal Image Loader
 * based on the URL, and a tap opens ViewPagerActivity over the full list at the tapped position.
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

class HomeSendImageLoader extends ImageGridAdapter {

    final HomeSendDetailActivity activity;

    HomeSendImageLoader(HomeSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, Object o) {
        // Items must be String URLs, or this cast fails.
        loadImage(context, imageView, (String) o);
    }

    protected void loadImage(Context context, ImageView imageView, final String url) {
        // A plain substring test, so any URL containing ".gif", including in a query string, is
        // treated as a GIF.
        boolean isGif = url.contains(".gif");
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        if (isGif) {
            // Glide plays GIFs as animations and caches the source on disk; the Universal Image
            // Loader options above go unused here.
            Glide.with(activity).load(url).asGif()
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            // Non-GIF images request the URL with "-normal" appended. They are held in memory
            // only, decoded as RGB_565, and show the stub drawable while loading or on error.
            ImageLoader.getInstance().displayImage(url + "-normal", imageView, options);
        }
    }

    @Override
    protected void onItemImageClick(Context context, int current, List urls) {
        super.onItemImageClick(context, current, urls);
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        // An ArrayList copy lets the URLs go into the intent as a Serializable extra "img";
        // "position" carries the tapped index.
        ArrayList mUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            mUrls.add(i, urls.get(i));
        }
        intent.putExtra("img", mUrls);
        intent.putExtra("position", current);
        activity.startActivity(intent);
    }
}
