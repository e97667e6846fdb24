/*
 * Supplies the video list's row holders. The type argument is ignored, so every row gets a
 * VideoItemViewHolder, which uses this factory to reach the fragment.
 */
package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class VideosViewHolderFactory implements ViewHolderFactory {
    final VideosListFragment listFragment;

    VideosViewHolderFactory(VideosListFragment videosListFragment){
        listFragment = videosListFragment;
    }

    @Override
    public BaseViewHolder createViewHolder(int type) {
        return new VideoItemViewHolder(this);
    }

}
