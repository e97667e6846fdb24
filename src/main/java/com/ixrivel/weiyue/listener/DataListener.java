package com.ixrivel.weiyue.listener;

/**
 * 数据加载回调: eventType 266 首页/刷新, 276 加载更多
 */
public interface DataListener {
    void onDataLoaded(int eventType, Object data);

    void onError(String msg);
}
