package com.ixrivel.weiyue.ui;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.f_2;
import com.b.a.b.g_2;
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
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new PhotoClickListener(this));
        new f_2().a(true).b(true).a(Bitmap.Config.RGB_565).a();
        g_2.a().a(imageUrls[position] + "-normal", imageView, new PhotoLoadListener(this));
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
