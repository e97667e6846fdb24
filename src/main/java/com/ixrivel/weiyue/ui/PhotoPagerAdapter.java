/*
 * Feeds ViewPagerActivity's pager with one zoomable PhotoView per URL in imageUrls.
 * instantiateItem builds the view, wires tap-to-close through PhotoClickListener and starts an
 * asynchronous load. destroyItem removes that same view when the pager discards the page.
 */
package com.ixrivel.weiyue.ui;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivel.weiyue.widgets.PhotoView;

class PhotoPagerAdapter extends PagerAdapter {
    final String[] imageUrls;
    final ViewPagerActivity activity;
    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new PhotoClickListener(this));
        // Images are cached in memory and on disk; RGB_565 uses 2 bytes per pixel instead of 4 for
        // ARGB_8888 and drops alpha.
        DisplayImageOptions options = new Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The "-normal" suffix is appended to every URL, so "a.jpg" loads "a.jpg-normal".
        ImageLoader.getInstance().displayImage(imageUrls[position] + "-normal", imageView, options, new PhotoLoadListener(this));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    PhotoPagerAdapter(ViewPagerActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }
}
