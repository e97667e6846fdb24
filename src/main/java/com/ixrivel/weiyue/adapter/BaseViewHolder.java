package com.ixrivel.weiyue.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a ListViewDataAdapter: builds its view once, then binds each item shown in it.
 */
public abstract class BaseViewHolder {

    public abstract View createView(LayoutInflater inflater);

    public abstract void bindData(int position, Object data);
}
