/*
 * Routes clicks from the share sheet that ShareManager.showShareDialog builds. Platform rows map
 * to the ids shareToPlatform expects: 1 for Wechat, 2 for WechatMoments, 3 for SinaWeibo, 4 for QQ
 * and 5 for QZone. The copy row puts the title and URL on the clipboard, and every click closes
 * the sheet.
 */
package com.ixrivel.weiyue.feed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.ixrivel.weiyue.R;

class ShareDialogClickListener implements View.OnClickListener {
    final ShareManager manager;
    final Dialog dialog;

    ShareDialogClickListener(ShareManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_to_wechat:
                manager.shareToPlatform(1);
                break;
            case R.id.tv_share_to_wechatmoments:
                manager.shareToPlatform(2);
                break;
            case R.id.tv_share_copy:
                // The copied text is the title, a newline, then the URL, taken from the content
                // the manager holds for the current dialog.
                ClipboardManager cmb = (ClipboardManager) manager.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label",
                        manager.content.getTitle() + "\n" + manager.content.getUrl()));
                Toast.makeText(manager.context, "复制成功，请直接粘贴分享", Toast.LENGTH_LONG)
                        .show();
                break;
            case R.id.tv_share_to_qq:
                manager.shareToPlatform(4);
                break;
            case R.id.tv_share_to_qq_zone:
                manager.shareToPlatform(5);
                break;
            case R.id.tv_share_to_sinaweibo:
                manager.shareToPlatform(3);
                break;
            // tv_share_other_apps is wired to this listener but has no case, so tapping it only
            // closes the dialog.
            default:
                break;
        }
        dialog.dismiss();
    }
}
