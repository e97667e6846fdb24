/*
 * Drawer toggle that keeps the title in step with the drawer: the app name while the drawer is
 * open, and the current navigation item's title once it closes.
 */
package com.ixrivel.weiyue.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.NavItem;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        // The toggle itself is built on activity1; the MainActivity reference is used only for the
        // title and the navigation state.
        super(activity1, drawerLayout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.setTitle(activity.getString(R.string.app_name));

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (activity.navAdapter == null) {
            // With no nav adapter, the app name set when the drawer opened stays as the title.
            return;
        }
        // currentPage must be a valid index into navAdapter, or getItem fails here.
        activity.setTitle(((NavItem) activity.navAdapter.getItem(activity.currentPage)).getTitle());

    }
}
