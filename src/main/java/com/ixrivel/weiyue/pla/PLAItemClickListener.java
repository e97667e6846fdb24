package com.ixrivel.weiyue.pla;

import android.view.View;

/**
 * Item click callback of PLAAdapterView; position counts header views like AdapterView's.
 */
public interface PLAItemClickListener {
    void onItemClick(PLAAdapterView parent, View view, int position, long id);
}
