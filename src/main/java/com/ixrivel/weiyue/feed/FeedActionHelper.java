/*
 * Singleton that runs feed actions as authenticated JSON calls through ApiClient: praising a post
 * or a comment, rewarding a post, signing in for the day and marking a post read. Each response
 * goes to a listener object that gets this helper back for toasts. getInstance is meant to be
 * called before each use, because it rebinds the context and reads the login token from
 * UserDataStore again. Without a token, praise and reward show a prompt and open LoginActivity.
 * The helper also builds the points and coins toasts and the reward dialog.
 */
package com.ixrivel.weiyue.feed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.bean.Comment;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.ui.LoginActivity;

import java.util.HashMap;

public class FeedActionHelper {
    /**
     * Shared by all callers; getInstance replaces its context every time, so the latest caller's
     * context is the one used.
     */
    private static FeedActionHelper instance;
    Context context;
    /**
     * Static and read again on every getInstance; null means no one is logged in.
     */
    private static String userToken;

    private FeedActionHelper(Context context) {
        this.context = context;
    }

    public static FeedActionHelper getInstance(Context context) {

        if (instance == null) {
            instance = new FeedActionHelper(context);
        }
        instance.context = context;
        userToken = UserDataStore.getInstance(context).getIdToken();
        return instance;
    }

    public void rewardNews(final NewsPost news, final ImageView img, final TextView counter, final ListViewDataAdapter adapter) {
            if (userToken != null) {
                HashMap params = new HashMap();
                // rid is the poster's uid and nid the post; snum is always 1.
                params.put("rid", String.valueOf(news.getUid()));
                params.put("nid", String.valueOf(news.getNid()));
                params.put("snum", String.valueOf(1));
                // Unlike praise, there is no clicked check, so the same post can be rewarded
                // again.
                ApiClient.postJsonWithAuth(context, "https://app.example:8080/api/news/send", params, userToken, new RewardResponseListener(this, news, counter, adapter));
            } else {
                showToast("只有登入后才可以赏分哦");
                openActivity(LoginActivity.class);
            }
    }

    public void praiseComment(final Comment comment, final ImageView img, final TextView counter) {
        if (userToken != null) {
            HashMap params = new HashMap();
            params.put("rid", String.valueOf(comment.getUid()));
            params.put("cid", String.valueOf(comment.getCid()));
            // A comment that is already praised is refused here, without a request.
            if (comment.isClicked()) {
                showToast("您已经点赞过了哦!");
            } else {
                ApiClient.postJsonWithAuth(context, "https://app.example:8080/api/comment/praise", params, userToken, new LikeResponseListener(this, img, comment, counter));
            }

        } else {
            showToast("只有登入后才可以点赞哦");
            openActivity(LoginActivity.class);
        }
    }

    public void praiseNews(final NewsPost news, final ImageView img, final TextView counter) {
        if (userToken != null) {
            HashMap params = new HashMap();
            params.put("rid", String.valueOf(news.getUid()));
            params.put("nid", String.valueOf(news.getNid()));
            params.put("pnum", "1");
            // Same local check as for comments; pnum is always 1.
            if (news.isClicked()) {
                showToast("您已经点赞过了哦!");
            } else {
                ApiClient.postJsonWithAuth(context, "https://app.example:8080/api/news/praise", params, userToken, new SignInCallback(this, img, news, counter));
            }
        } else {
            showToast("只有登入后才可以点赞哦");
            openActivity(LoginActivity.class);
        }
    }


    public void showPointsToast(String score) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Used for the vertical offset: a quarter of the display height, for example 480px on a
        // 1920px display.
        int height = wm.getDefaultDisplay().getHeight();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.act_points, null);
        TextView text = (TextView) layout.findViewById(R.id.rank_points);
        text.setText("+" + score);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, height / 4);
        toast.setView(layout);
        toast.show();

    }

    /**
     * The dialog and Glide use the context argument, not the helper's stored context.
     */
    public void showNewsDialog(Context context, final NewsPost news, final ImageView img, final TextView counter, final ListViewDataAdapter adapter) {
        final Dialog dialog = new Dialog(context, R.style.PopupDialog);

        View layout = LayoutInflater.from(context).inflate(R.layout.news_reward_dialog, null);
        dialog.setContentView(layout);
        dialog.show();

        // The same listener is set on both the close icon and the reward button.
        ConfirmClickListener listener = new ConfirmClickListener(this, dialog, news, img, counter, adapter);

        ImageView xbtn = (ImageView) layout.findViewById(R.id.xbtnReward);
        ImageView headimg = (ImageView) layout.findViewById(R.id.imgHead);
        Button btn = (Button) layout.findViewById(R.id.btnReward);
        TextView rname = (TextView) layout.findViewById(R.id.rewardName);
        // An empty string or the text "null" counts as missing and leaves the layout's default
        // image; the name below follows the same rule.
        if(!"".equals(news.getHead()) && !"null".equals(news.getHead())) {
            Glide.with(context)
                    .load(news.getHead())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headimg);
        }

        if(!"".equals(news.getName()) && !"null".equals(news.getName())) {
            rname.setText(news.getName());
        }

        xbtn.setOnClickListener(listener);
        btn.setOnClickListener(listener);

        //set layout width and shadow
        Window window = dialog.getWindow();
        // Padding is removed and the width set to fill the screen so the dialog spans it;
        // dimAmount 0.5 darkens what is behind it by half.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public void showCoinToast(String coins) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.act_coins, null);
        TextView text = (TextView) layout.findViewById(R.id.rank_coins);
        text.setText("+" + coins);
        Toast toast = new Toast(context);
        // Centred vertically with no offsets, unlike showPointsToast.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Starts from the helper's context, which after getInstance is the latest caller's.
     */
    protected void openActivity(Class type) {
        Intent intent = new Intent(this.context, type);
        this.context.startActivity(intent);
    }

    public void signIn(final ImageView img, final TextView counter, final String counterValue) {
        // Uses CommonUtil.isEmpty, so an empty token also skips the call; with no token it does
        // nothing and shows no login prompt.
        if (!CommonUtil.isEmpty(userToken)) {
            ApiClient.getWithParamsAuth(context, "https://app.example:8080/api/sign", null, userToken, new CountResponseListener(this, img, counterValue, counter));
        }
    }

    public void markRead() {
        // Does nothing when logged out: no request and no prompt.
        if (userToken != null) {
            HashMap params = new HashMap();
            params.put("rnum", "1");
            ApiClient.postJsonWithAuth(context, "https://app.example:8080/api/news/read", params, userToken, new ActionResponseListener(this));
        }
    }

}
