/*
 * View holder for one about-screen row: createView inflates titled_view_holder and keeps its
 * title, subtitle and icon views, and bindData casts the item to AboutMenuItem before filling
 * them.
 */
package com.ixrivel.weiyue.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.bean.AboutMenuItem;

/**
 * 关于界面条目Holder
 */
class TitledItemHolder extends BaseViewHolder {
    ImageView iconView;

    TextView titleView;
    TextView subtitleView;
    final AboutUsPageFactory adapter;

    @Override
    public void bindData(int position, Object itemData) {
        bindItem(position, (AboutMenuItem) itemData);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.titled_view_holder, null);
        titleView = ButterKnife.findById(view, R.id.titled_holder_view_title);
        subtitleView = ButterKnife.findById(view, R.id.titled_holder_view_subtitle);
        iconView = ButterKnife.findById(view, R.id.titled_holder_view_icon);
        return view;
    }

    public void bindItem(int position, AboutMenuItem itemData) {

        // A null item skips binding, so the views keep whatever they last showed.
        if (itemData != null) {
            titleView.setText(itemData.getTitle());
            subtitleView.setText(itemData.getSubtitle());
            // getIcon() is used as a drawable resource id.
            iconView.setImageResource(itemData.getIcon());
        }
    }

    TitledItemHolder(AboutUsPageFactory adapter) {
        this.adapter = adapter;
    }
}
