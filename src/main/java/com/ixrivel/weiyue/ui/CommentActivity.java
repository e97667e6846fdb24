/*
 * Lets a logged-in user write and send a comment on the NewsPost passed in the "ListEntity" extra.
 * The send button validates the trimmed text. submitComment then posts the post's nid and the
 * content with the stored id token, and shows a loading dialog alongside CommentSubmitCallback.
 * Leaving by the back button or the back key finishes with RESULT_CANCELED and an empty "comment"
 * extra.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.base.BaseActivity;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.widgets.LoadingDialog;

import java.util.HashMap;

public class CommentActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.sure)
    TextView mSure;
    @InjectView(R.id.lbtn)
    TextView mLbtn;
    @InjectView(R.id.edit_view)
    EditText mEditView;
    @InjectView(R.id.tv_zishu)
    TextView mTvZishu;
    /**
     * Set from the intent in initViews; submitComment reads its nid, so the extra must be present.
     */
    private NewsPost listEntity;



    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }



    @Override
    protected View getCustomTitleView() {
        return null;
    }

    int maxCharCount = 140;

    @Override
    protected void initViews() {
        mTitle.setText("评论");
        mSure.setText("发送");
        listEntity = (NewsPost) getIntent().getSerializableExtra("ListEntity");
        mLbtn.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mEditView.requestFocus();
        // CommentTextWatcher receives this activity so it can react to edits of the input.
        mEditView.addTextChangedListener(new CommentTextWatcher(this));
        // Created here so that submitComment can show it during the request.
        progressDialog = new LoadingDialog(this, false, R.string.loading_dialog);

    }



    @Override
    protected void onNetStatusChanged(NetStatus netStatus) {

    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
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
    protected void onRetry() {

    }

    @Override
    protected ActivityConfig getViewDelegate() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbtn:
                // The caller gets an empty comment and RESULT_CANCELED, the same result as
                // pressing the back key.
                final Intent intent = new Intent();
                intent.putExtra("comment", "");
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.sure:
                if (!StringUtils.isFastClick()) {
                    String s = mEditView.getText().toString().trim();
                    // Text with more than two lines is rejected: "a\nb" passes, while "a\nb\nc"
                    // splits into three parts and shows the too-long toast.
                    String[] split = s.split("\n");
                    if (split.length > 2 ){
                        Toast.makeText(this,"您评论内容过长,请修改",Toast.LENGTH_SHORT).show();
                    } else if (s.length() < 2){
                        Toast.makeText(this,"您评论内容太短,请修改",Toast.LENGTH_SHORT).show();
                    } else {
                        submitComment(s);
                    }
                }
                break;
        }
    }
    protected LoadingDialog progressDialog;
    //评论内容提交
    public void submitComment(String comment){

        // A null token means the user is not logged in, so a toast appears and the login page
        // opens instead of posting.
        String mIdToken = UserDataStore.getInstance(this).getIdToken();
        if (mIdToken != null){
            HashMap<String,String> map = new HashMap<>();
            map.put("nid",String.valueOf(listEntity.getNid()));
            map.put("content",comment);

            if ("".equals(comment)){

                showToast("请填写您的神评论哦!");
            }else {
                // The callback gets the comment text along with this activity, and the dialog is
                // shown as soon as the request call returns.
                ApiClient.postJsonWithAuth(mContext, "https://app.server.example:8080/api/user/comment", map, mIdToken, new CommentSubmitCallback(this,comment));
                progressDialog.show();
            }

        }else {
            showToast("只有登入后才可以评论哦!");
            openActivity(LoginActivity.class);
        }

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button: a cancelled result with an empty comment, and the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent intent = new Intent();
            intent.putExtra("comment", "");
            setResult(RESULT_CANCELED, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
