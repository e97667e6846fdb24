package com.ixrivel.weiyue.presenter;

/**
 * Builds what a container page shows and hands it to the page's callback.
 */
public interface ContainerLoader {
    void load();
}
