package com.ixrivel.weiyue.adapter;

/**
 * Creates the holder for a new row. ListViewDataAdapter passes the row position, so a factory can
 * ask the adapter for that row's view type.
 */
public interface ViewHolderFactory {
    BaseViewHolder createViewHolder(int position);
}
