/*
 * Builds and fills one image-list item from a FocusItem. The first image URL is loaded as a bitmap
 * with Glide, and the item's stated width and height are handed to the PLA image view.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.FocusItem;
import com.ixrivel.weiyue.pla.PLAImageView;
import com.ixrivel.weiyue.feed.StringUtils;

class ImagePageViewHolder extends BaseViewHolder {
    PLAImageView image;

    final ImagesViewHolderFactory owner;

    ImagePageViewHolder(ImagesViewHolderFactory owner) {
        this.owner = owner;
    }

    @Override
    public void bindData(int position, Object data) {
        bindImageItem(position, (FocusItem) data);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_image_list, null);
        image = ButterKnife.findById(view, R.id.imgId);
        return view;
    }

    public void bindImageItem(int position, FocusItem imageItem) {
        int width = imageItem.getWidth();
        int height = imageItem.getHeight();

        // Only the first URL is used, and the list is read without a size check, so it must hold
        // at least one entry.
        String imgUrl = imageItem.getImages().get(0);
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(owner.fragment.getActivity()).load(imgUrl)
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
        Log.i("showData", "showData: "+width+"="+
                "widthheight"+height+"url="+imageItem.getImages().get(0));
        // Width and height are set whether or not an image was loaded, and they come from the
        // item's own values.
        image.setImageWidth(width);
        image.setImageHeight(height);

    }
}
