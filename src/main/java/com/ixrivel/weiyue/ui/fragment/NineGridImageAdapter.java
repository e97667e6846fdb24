/*
 * Feeds a home item's image grid. Each cell is loaded either as an animated GIF through Glide or
 * as a still image through Universal Image Loader. A tap on an image opens the full-screen pager
 * activity. The fragment field supplies the activity for Glide and for starting that activity.
 */
package com.ixrivel.weiyue.ui.fragment;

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
import com.ixrivel.weiyue.ui.ViewPagerActivity;
import com.ixrivel.weiyue.widgets.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

class NineGridImageAdapter extends ImageGridAdapter {
    final HomeListFragment fragment;

    NineGridImageAdapter(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, Object url) {
        loadImage(context, imageView, (String) url);

    }

    protected void loadImage(Context ctx, ImageView iv, String url) {
        //判断是不是gif
        boolean isGif = url.contains(".gif");
        // Options for the non-GIF path: the default image shows while loading and on failure, and
        // bitmaps are cached in memory only and decoded as RGB_565, which uses half the memory of
        // ARGB_8888.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.mipmap.ic_default_image)
                .showImageOnFail(R.mipmap.ic_default_image)
                .cacheInMemory(true).cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // GIFs are decoded by Glide with only the source cached. Other URLs go through the ImageLoader with
        // "-normal" appended.
        if (isGif) {
            Glide.with(fragment.getActivity()).load(url)
                    .asGif()
                    .placeholder(R.mipmap.ic_default_image)
                    .error(R.mipmap.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } else {
            ImageLoader.getInstance().displayImage(url + "-normal", iv, options);
        }
    }

    @Override
    protected void onItemImageClick(Context context, int position, List urlList) {
        super.onItemImageClick(context, position, urlList);
        Intent intent = new Intent(fragment.getActivity(), ViewPagerActivity.class);
        // The URLs are copied into an ArrayList, a Serializable type that putExtra accepts, and
        // the tapped index is sent under "position".
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            list.add(i, urlList.get(i));
        }
        intent.putExtra("img", list);
        intent.putExtra("position", position);
        fragment.startActivity(intent);
    }
}
