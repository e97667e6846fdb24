/*
 * Fetches a page's menu items from a TypeListSource and passes them straight to the page callback,
 * synchronously, so load() returns only after the callback has run and every call reads the source
 * again.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.data.MenuItemSource;
import com.ixrivel.weiyue.data.remote.TypeListSource;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.view.ListCallback;

/**
 * Hands the container's tabs (ArticleTab items from TypeListSource) to the page.
 */
public class VideosContainerLoader implements ContainerLoader {
    private Context context = null;
    private ListCallback view = null;
    private MenuItemSource source = null;

    public VideosContainerLoader(Context context, ListCallback view) {
        // Only the callback is checked; a null context is stored and later handed to the source as
        // it is.
        if (view == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        this.context = context;
        this.view = view;
        source = new TypeListSource();
    }

    @Override
    public void load() {
        view.onListLoaded(source.loadItems(context));
    }
}
