/*
 * Callback receiving two raw lists together, a banner list and an article list.
 */
package com.ixrivel.weiyue.view;

import java.util.List;

public interface PairCallback {
    void onListsLoaded(List bannerList, List articleList);
}
