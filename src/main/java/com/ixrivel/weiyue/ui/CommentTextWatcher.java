/*
 * Enforces CommentActivity's character limit while typing: onTextChanged records the latest text,
 * and afterTextChanged updates the remaining-count label and trims input past maxCharCount.
 */
package com.ixrivel.weiyue.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论监听事件
 */
class CommentTextWatcher implements TextWatcher {
    private CharSequence currentText;
    private int selectionStart;
    private int selectionEnd;
    final CommentActivity activity;


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Remaining count: with maxCharCount 140 and 138 characters, the label shows 2.
        int textCount = activity.maxCharCount - s.length();
        activity.mTvZishu.setText(textCount + "");
        selectionStart = activity.mEditView.getSelectionStart();
        selectionEnd = activity.mEditView.getSelectionEnd();

        if (currentText.length() > activity.maxCharCount) {
            // Deletes from the character before the cursor to the selection end; setText then
            // notifies watchers again, so the check repeats on the shortened text until it fits.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.mEditView.setText(s);
            activity.mEditView.setSelection(tempSelection);
        }
    }

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }
}
