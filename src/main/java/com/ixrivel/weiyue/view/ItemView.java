package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.CheckInState;
import com.ixrivel.weiyue.bean.ChapterInfo;

/**
 * Delivers the first and further ChapterInfo, plus a CheckInState for one index.
 */
public interface ItemView extends BaseView {
    void onDataLoaded(ChapterInfo data);
    void onMoreLoaded(ChapterInfo data);
    void onItemUpdated(int index, CheckInState data);
}
