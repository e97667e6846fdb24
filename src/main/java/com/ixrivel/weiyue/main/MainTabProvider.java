/*
 * Supplies the main screen's tabs. getFragments creates four new container fragments on each call,
 * and getTabItems pairs each title from the navigation_list array with the icon at the same index
 * in tabIcons.
 */
package com.ixrivel.weiyue.main;

import android.content.Context;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.data.TabProvider;
import com.ixrivel.weiyue.ui.fragment.ArticleContainerFragement;
import com.ixrivel.weiyue.ui.fragment.HomeContainerFragement;
import com.ixrivel.weiyue.ui.fragment.ImagesContainerFragment;
import com.ixrivel.weiyue.ui.fragment.VideosContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabProvider implements TabProvider {

    // Drawable resource ids of the tab icons, in tab order
    private int[] tabIcons = new int [] {
            R.drawable.tab_home,
            R.drawable.tab_article,
            R.drawable.tab_image,
            R.drawable.tab_video,
            R.drawable.tab_publish,
            R.drawable.tab_mine
    };


    @Override
    public List getFragments() {
        // New instances are made on every call, added in list order: home, article, images,
        // videos.
        List list = new ArrayList();
        list.add(new HomeContainerFragement());
        list.add(new ArticleContainerFragement());
        list.add(new ImagesContainerFragment());
        list.add(new VideosContainerFragment());
        return list;
    }

    @Override
    public List getTabItems(Context context) {
        List list = new ArrayList();
        String[] array = context.getResources().getStringArray(R.array.navigation_list);
        for (int i = 0; i < array.length; i++) {
            NavItem aItem = new NavItem();
            aItem.setTitle(array[i]);
            // Title i takes tabIcons[i]; for example, entry 0 gets R.drawable.tab_home.
            // navigation_list must therefore have at most six entries, or this line throws
            // ArrayIndexOutOfBoundsException.
            aItem.setIcon(tabIcons[i]);
            list.add(aItem);
        }
        return list;
    }
}
