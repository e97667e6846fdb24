/*
 * Shows a title taken from a JSON payload that the launching intent carries under the key jpush or
 * dialog. Either payload goes through JsonParser.parseExtraLink, and the title of the resulting
 * ShareContent fills the title view. When both keys are present, the dialog payload is handled
 * last, so its title and a false fromJpush are what remain. The base-class hooks here do nothing
 * or return false or null.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseActivity;
import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.feed.JsonParser;

public class JpushActivity extends BaseActivity {

	@InjectView(R.id.jpush_title)
	TextView mTitle;

	/**
	 * True when the jpush payload was present and the dialog payload was not, since the dialog
	 * branch runs second and overwrites it.
	 */
	private boolean fromJpush;

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_jpush;
	}

	@Override
	protected View getCustomTitleView() {
		return null;
	}

	@Override
	protected void initViews() {

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			// Bundle.getString returns null for an absent key, and that null is how each payload's
			// presence is detected below.
			String jpushResult = bundle.getString("jpush");
			String dialogResult = bundle.getString("dialog");

			if (jpushResult != null) {
				fromJpush = true;
				ShareContent entity = JsonParser.parseExtraLink(jpushResult);
				mTitle.setText(entity.getTitle());
			}

			if (dialogResult != null) {
				fromJpush = false;
				ShareContent entity = JsonParser.parseExtraLink(dialogResult);
				mTitle.setText(entity.getTitle());
			}
		}
	}

	@Override
	protected void onNetStatusChanged(NetStatus netStatus) {
	}

	@Override
	protected void onRetry() {
	}

	@Override
	protected boolean isLoadingEnabled() {
		return false;
	}

	@Override
	protected boolean isTitleVisible() {
		return false;
	}

	@Override
	protected boolean isNetworkRequired() {
		return false;
	}

	@Override
	protected ActivityConfig getViewDelegate() {
		return null;
	}
}
