/*
 * Callbacks reporting an error message, a success message, and the end of work.
 */
package com.ixrivel.weiyue.view;

public interface BaseView {
    void onError(String msg);
    void onSuccess(String msg);
    void onFinish();
}
