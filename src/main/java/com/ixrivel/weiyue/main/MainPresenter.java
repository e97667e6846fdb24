/*
 * Fills the main screen. load asks a MainTabProvider for the fragment list and the tab item list
 * and hands both to the PairCallback in a single onListsLoaded call.
 */
package com.ixrivel.weiyue.main;

import android.content.Context;

import com.ixrivel.weiyue.data.TabProvider;
import com.ixrivel.weiyue.presenter.ContainerLoader;
import com.ixrivel.weiyue.view.PairCallback;

public class MainPresenter implements ContainerLoader {
    private Context context = null;
    private PairCallback view = null;
    private TabProvider provider = null;

    public MainPresenter(Context context, PairCallback view) {
        // Only view is checked for null; context is passed on to getTabItems, which reads
        // resources from it.
        if (view == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        this.context = context;
        this.view = view;
        provider = new MainTabProvider();
    }

    @Override
    public void load() {
        // Each call to load builds new lists, and with them new fragment instances.
        view.onListsLoaded(provider.getFragments(),
                provider.getTabItems(context));
    }
}
