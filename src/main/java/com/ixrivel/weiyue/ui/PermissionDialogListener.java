/*
 * Dialog button listener for PublishActivity that requests one runtime permission; the outcome
 * arrives in the activity's onRequestPermissionsResult under requestCode.
 */
package com.ixrivel.weiyue.ui;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请对话框的监听事件
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
	final String permissionName;
	final int requestCode;
	final PublishActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The clicked button index is ignored, so any button this listener is attached to triggers
		// the request.
		ActivityCompat.requestPermissions(activity, new
					String[]{permissionName}, requestCode);
	}

	PermissionDialogListener(PublishActivity activity, String permissionName, int requestCode) {
		this.activity = activity;
		this.permissionName = permissionName;
		this.requestCode = requestCode;
	}
}
