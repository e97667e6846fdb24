package com.ixrivel.weiyue.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.newimage.ImagePagerActivity;
import com.ixrivel.weiyue.widgets.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid for send details. Its loading rules match HomeNewsImageLoader.
 */
class HomeSendImageLoader extends ImageGridAdapter {

    final HomeSendDetailActivity activity;

    HomeSendImageLoader(HomeSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, Object o) {
        loadImage(context, imageView, (String) o);
    }

    protected void loadImage(Context context, ImageView imageView, final String url) {
        // Substring match, so ".gif" anywhere in the URL selects Glide.
        boolean isGif = url.contains(".gif");
        d_2 options = new f_2()
                .a(R.drawable.ic_stub)
                .b(R.drawable.ic_stub)
                .a(true)
                .b(false)
                .a(Bitmap.Config.RGB_565).a();
        // The GIF path caches the source data on disk.
        if (isGif) {
            Glide.with(activity).load(url).i()
                    .b(R.drawable.ic_stub)
                    .a(R.drawable.ic_stub).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            // Other images load the "-normal" variant, so "x.jpg" becomes "x.jpg-normal".
            g_2.a().a(url + "-normal", imageView, options);
        }
    }

    @Override
    protected void onItemImageClick(Context context, int current, List urls) {
        super.onItemImageClick(context, current, urls);
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // Copied into an ArrayList so putExtra can carry the list as a Serializable.
        ArrayList mUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            mUrls.add(i, urls.get(i));
        }
        intent.putExtra("img", mUrls);
        intent.putExtra("position", current);
        activity.startActivity(intent);
    }
}
