/*
 * Builds menu items from the news_category_list string array resource: one ArticleTab per entry,
 * in array order, with each string used for both constructor arguments.
 */
package com.ixrivel.weiyue.data.remote;

import android.content.Context;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.ArticleTab;
import com.ixrivel.weiyue.data.MenuItemSource;

import java.util.ArrayList;
import java.util.List;

public class ResourceTitleSource implements MenuItemSource{

    @Override
    public List loadItems(Context context) {
        List list = new ArrayList();
        String[] array = context.getResources().getStringArray(R.array.news_category_list);
        for (int i = 0; i < array.length; i++) {
            list.add(new ArticleTab(array[i], array[i]));
        }
        return list;
    }
}
