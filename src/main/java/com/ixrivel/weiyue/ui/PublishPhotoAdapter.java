/*
 * Backs PublishActivity's photo grid with one cell per entry in selectedImages, reusing recycled
 * cells through a PhotoItemHolder tag.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrivel.weiyue.R;

/**
 * 发布时照片的Adapter
 */

public class PublishPhotoAdapter extends BaseAdapter {
	final PublishActivity activity;
	@Override
	public int getCount() {
		return activity.selectedImages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhotoItemHolder holder;

		// A recycled convertView already carries its holder as a tag, so findViewById runs only
		// for new cells.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_image, null);
			holder = new PhotoItemHolder(activity);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.photo_delete);
			holder.picture = (ImageView) convertView.findViewById(R.id.picture);
			convertView.setTag(holder);
		} else {
			holder = (PhotoItemHolder) convertView.getTag();
		}
		// The thumbnail is regenerated from the path on every bind, at 192 by 272.
		holder.picture.setImageBitmap(PublishActivity.createThumbnail((String) activity.selectedImages.get(position), 192, 272));
		// A new listener on each bind keeps the delete position matching the row the recycled cell
		// now shows.
		holder.deleteButton.setOnClickListener(new PhotoDeleteListener(this, position));

		return convertView;
	}

	public PublishPhotoAdapter (PublishActivity activity){
		this.activity = activity;
	}

}
