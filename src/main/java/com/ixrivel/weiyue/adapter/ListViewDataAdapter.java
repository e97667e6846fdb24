/*
 * Backs a ListView with an untyped list that callers fill through getDataList(), and hands row
 * views to holders made by a ViewHolderFactory. getView asks for a new holder only when no
 * recycled view is passed in. It keeps the holder as the view's tag and takes it back from there
 * on reuse, so a holder is bound again to whatever position its recycled row now shows.
 */
package com.ixrivel.weiyue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 通用列表适配器: 数据在 getDataList() 中, 每行的 Holder 由 ViewHolderFactory 创建
 */
public class ListViewDataAdapter extends BaseAdapter {

    private ArrayList dataList = new ArrayList();

    private ViewHolderFactory viewHolderFactory;

    public ListViewDataAdapter() {
    }

    public ListViewDataAdapter(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    /**
     * Returns the live list itself, which callers change directly; the ListView shows the changes
     * only after notifyDataSetChanged().
     */
    public ArrayList getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // A factory must be set through the constructor or setViewHolderFactory before the
            // first row is drawn.
            holder = viewHolderFactory.createViewHolder(position);
            convertView = holder.createView(LayoutInflater.from(parent.getContext()));
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.bindData(position, getItem(position));
        return convertView;
    }
}
