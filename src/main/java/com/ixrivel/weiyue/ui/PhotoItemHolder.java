/*
 * Holds the picture and delete views of one publish-grid cell, stored as the cell's tag.
 */
package com.ixrivel.weiyue.ui;

import android.widget.ImageView;

/**
 * 发布照片时, 照片条目
 */
class PhotoItemHolder {
	public ImageView picture;
	public ImageView deleteButton;
	final PublishActivity activity;
	PhotoItemHolder(PublishActivity activity) {
		this.activity = activity;
	}
}
