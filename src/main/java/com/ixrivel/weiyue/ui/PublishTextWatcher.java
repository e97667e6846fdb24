/*
 * Limits PublishActivity's text by weighted length: afterTextChanged updates the counter, then
 * deletes characters before the cursor until countWeight is within maxLength.
 */
package com.ixrivel.weiyue.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 发布时,对文字的监听
 */

class PublishTextWatcher implements TextWatcher {
	private int maxLength;
	private int selectionStart;
	private int selectionEnd;
	final PublishActivity activity;

	@Override
	public void afterTextChanged(Editable s) {
		// The label compares plain length against activity.maxTextLength, not against the weighted
		// limit.
		int textCount = activity.maxTextLength - s.length();
		activity.mTvZishu.setText(textCount + "");
		selectionStart = activity.mEditView.getSelectionStart();
		selectionEnd = activity.mEditView.getSelectionEnd();
		// The listener held in activity.textWatcher is detached while the text is rewritten, so
		// setText does not call it back recursively.
		activity.mEditView.removeTextChangedListener(activity.textWatcher);
		if (!TextUtils.isEmpty(activity.mEditView.getText())) {
			while (countWeight(s.toString()) > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				selectionStart--;
				selectionEnd--;
			}
		}
		activity.mEditView.setText(s);
		activity.mEditView.setSelection(selectionStart);
		activity.mEditView.addTextChangedListener(activity.textWatcher);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	PublishTextWatcher(PublishActivity activity) {
		this.activity = activity;
		maxLength = 300;
	}

	private int countWeight(String source) {

		int count = 0;
		char[] tempChar = source.toCharArray();
		for (int i = 0; i < tempChar.length; i++) {
			if ((tempChar[i] >= '\u2E80' && tempChar[i] <= '\uFE4F')
					|| (tempChar[i] >= '\uA13F' && tempChar[i] <= '\uAA40')
					|| (tempChar[i] >= '\u0080')) { // 汉字范围
				count = count + 2;
			} else { // 按照单字符计算
				count = count + 1;
			}
		}
		return count;
	}
}
