package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.feed.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of equal-width images, one per URL, each loaded through Glide with all disk
 * caching.
 */
public class ImageContainerLayout extends LinearLayout{

	private Context context = null;
	private List imageUrls = null;
	
	public ImageContainerLayout(Context context) {
        super(context);
        init(context);
    }
	
	public ImageContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		imageUrls = new ArrayList();
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Also gets every view made by setImageUrls. It is cleared when the row is rebuilt, so it holds
	 * only the row's current views.
	 */
	ArrayList<ImageView> imageViews=new ArrayList<>();

	public void addImageView(ImageView iv){
		imageViews.add(iv);
	}
	
	/**
	 * Replaces all children with one image per URL. urls must not be null, since addAll is called
	 * on it. An empty list leaves the row empty.
	 */
	public void setImageUrls(List urls) {
		this.removeAllViews();
		this.imageViews.clear();
		this.imageUrls.clear();
		imageUrls.addAll(urls);
		if (imageUrls!=null&&!imageUrls.isEmpty()){
			int max = imageUrls.size();
			for(int i = 0 ; i < max ; i++) {
				ImageView iv = new ImageView(this.context);
				iv.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				// Width 0 with weight 1 splits the row equally. The unit is pixels, so the dimen's
				// pixel size is used unchanged.
				LayoutParams lp = new LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_full_img_height), getResources().getDisplayMetrics()),1);
				// Adds a 5dp gap after every image except the last, so the row has no trailing
				// margin.
				if(i != max - 1) {
					lp.rightMargin = DensityUtil.dpToPx(context, 5);
				}
				this.addView(iv, lp);
				addImageView(iv);
				Glide.with(this.context).load((String)imageUrls.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
			}
		}
	}
}
