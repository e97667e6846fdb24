/*
 * Removes a selected photo in PublishActivity when its delete button is tapped.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

/**
 * 发布时, 删除照片的事件
 */
class PhotoDeleteListener implements View.OnClickListener {
    final int position;
    final PublishPhotoAdapter adapter;
    @Override
    public void onClick(View v) {
        // position is fixed when getView binds the row; notifyDataSetChanged rebinds rows with
        // fresh listeners, so indices stay current after a removal.
        adapter.activity.selectedImages.remove(position);
        // With no photos left, the placeholder layout shows and the grid hides.
        if (adapter.activity.selectedImages.size() == 0) {
            adapter.activity.mLayoutPictureBg.setVisibility(View.VISIBLE);
            adapter.activity.mGridView.setVisibility(View.GONE);
        }
        adapter.activity.gridAdapter.notifyDataSetChanged();
    }

    PhotoDeleteListener(PublishPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
