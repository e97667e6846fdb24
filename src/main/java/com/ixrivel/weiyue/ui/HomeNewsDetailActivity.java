/*
 * initViews reads the item, an isFrom flag and a list position from the intent, starts the first
 * load, and then builds a header of avatar, text, images and counters above a comment list. The
 * presenter's first page comes back to onDetailLoaded, which replaces the rows. Later pages come
 * back to onDetailUpdated, which appends them, and pageIndex counts the page last asked for. Like,
 * reward and comment clicks either act in place, open another screen for a result, or finish.
 * After a result, onActivityResult redraws the counters from the returned item. newsItem and
 * position are the state that all these paths share.
 */
package com.ixrivel.weiyue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.base.ActivityConfig;
import com.ixrivel.weiyue.base.BaseSwipeBackActivity;
import com.ixrivel.weiyue.prefs.UserDataStore;
import com.ixrivel.weiyue.bean.CommentPage;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.netstatus.NetStatus;
import com.ixrivel.weiyue.netstatus.NetworkUtil;
import com.ixrivel.weiyue.presenter.NewsDetailPresenter;
import com.ixrivel.weiyue.presenter.impl.NewsDetailPresenterImpl;
import com.ixrivel.weiyue.feed.CommonUtil;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.view.DetailView;
import com.ixrivel.weiyue.widgets.CircleImageView;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.NineGridImageView;
import com.ixrivel.weiyue.widgets.OnLoadMoreListener;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

import java.util.List;

/**
 * Detail screen for one feed item. A header is built from the NewsPost passed in the intent,
 * and below it sits a paged list loaded through NewsDetailPresenter. The item and its list
 * position are returned to the caller.
 */
public class HomeNewsDetailActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, DetailView, OnLoadMoreListener {

	@InjectView(R.id.news_detail_list)
	LoadMoreListView mListView;

	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.news_detail_refresh)
	XSwipeRefreshLayout mSwipeRefreshLayout;

	@InjectView(R.id.lbtn)
	TextView mLbtn;

	@InjectView(R.id.layout_comment)
	LinearLayout layoutComment;

	/**
	 * The item shown in the header. It is replaced by the copy that HomeSendDetailActivity returns
	 * under request code 1, and it is sent back on every exit.
	 */
	private NewsPost newsItem;

	/**
	 * The item's index in the caller's list. It is never changed here except by a returned result,
	 * and it goes back with the item on every exit.
	 */
	private int position;

	/**
	 * The isFrom extra, 0 when absent. In onClick it decides whether a reward tap opens
	 * HomeSendDetailActivity or finishes this screen.
	 */
	private int fromFlag;

	private CircleImageView avatarView;

	private TextView titleView;

	private TextView contentView;

	private NineGridImageView imageGrid;

	RelativeLayout likeLayout;

	RelativeLayout rewardLayout;

	RelativeLayout commentLayout;

	private ImageView likeIcon;

	private ImageView rewardIcon;

	private ImageView commentIcon;

	private TextView likeCount;

	private TextView rewardCount;

	private TextView commentCount;

	private View headerView = null;

	private ListViewDataAdapter adapter = null;

	/**
	 * The page last requested. loadData and onRefresh reset it to 0, and each onLoadMore raises it
	 * by one.
	 */
	int pageIndex = 0;

	/**
	 * Holds result.getType() from the last first-page load that had comments.
	 */
	int totalCount = 0;

	/**
	 * Created in loadData and bound to the item's nid. onRefresh and onLoadMore call it directly,
	 * so loadData must have run first.
	 */
	NewsDetailPresenter loader = null;

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_home_news_detail;
	}

	@Override
	protected View getCustomTitleView() {
		return mSwipeRefreshLayout;
	}

	@Override
	protected void initViews() {

		Intent intent = getIntent();
		// The keys ListEntity, isFrom and position are the same ones this screen puts into the
		// intents it starts and the results it returns.
		newsItem = (NewsPost) intent.getSerializableExtra("ListEntity");
		fromFlag = intent.getIntExtra("isFrom", 0);
		position = intent.getIntExtra("position", 0);

		mTitle.setText("内容详情");

		// loadData does not fetch at once. It posts HomeNewsDetailLoadTask 200 ms later on the UI
		// thread, so the header and adapter set up below exist before that task runs.
		loadData();

		// The header is inflated without a parent and later added to the list as a header view, so
		// it scrolls together with the comments.
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_home_header_view, null);
		avatarView = (CircleImageView) headerView
				.findViewById(R.id.circle_image_avatar);
		titleView = (TextView) headerView.findViewById(R.id.header_title);
		contentView = (TextView) headerView.findViewById(R.id.content);
		imageGrid = (NineGridImageView) headerView.findViewById(R.id.imagegrid);
		likeIcon = (ImageView) headerView.findViewById(R.id.like);
		rewardIcon = (ImageView) headerView.findViewById(R.id.reward);
		commentIcon = (ImageView) headerView.findViewById(R.id.comments);
		likeLayout = (RelativeLayout) headerView.findViewById(R.id.layout_like);
		rewardLayout = (RelativeLayout) headerView
				.findViewById(R.id.layout_reward);
		commentLayout = (RelativeLayout) headerView
				.findViewById(R.id.layout_comments);
		likeCount = (TextView) headerView.findViewById(R.id.like_count);
		rewardCount = (TextView) headerView.findViewById(R.id.reward_count);
		commentCount = (TextView) headerView.findViewById(R.id.comments_count);

		if (newsItem != null) {
			titleView.setText(newsItem.getName());
			// The default avatar is set first, so it stays in place when head is an empty string
			// or the literal text null. In those two cases Glide is skipped.
			avatarView.setImageResource(R.drawable.em_default_avatar);
			if (!"".equals(newsItem.getHead()) && !"null".equals(newsItem.getHead())) {
				Glide.with(this).load(newsItem.getHead())
						.diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);

			}
			List list = newsItem.getImageList();
			imageGrid.setVisibility(View.VISIBLE);
			// The grid is shown by default and hidden when img is empty or the image list has no
			// entries. Otherwise HomeNewsImageLoader draws the list.
			if (StringUtils.isEmpty(newsItem.getImg()) || list.size() == 0) {
				imageGrid.setVisibility(View.GONE);
			} else {
				imageGrid.setAdapter(new HomeNewsImageLoader(this));
				imageGrid.setImagesData(list);
			}
			contentView.setVisibility(View.VISIBLE);
			// Only an exact empty string hides the content view. Any other value, even whitespace,
			// is shown.
			if ("".equals(newsItem.getContent())) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setText(newsItem.getContent());
			}
			// This only switches to the liked icon. A false value leaves the icon the layout
			// starts with.
			if (newsItem.isClicked()) {
				likeIcon.setImageResource(R.drawable.praise);
			}
			likeCount.setText(newsItem.getPraiseNum() + "");
			rewardCount.setText(newsItem.getScoreNum() + "");
			commentCount.setText(newsItem.getCommentNum() + "");
		}

		mLbtn.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		// Comment taps come from layoutComment in the activity layout. The header's commentLayout
		// gets no listener on this screen.
		layoutComment.setOnClickListener(this);

		adapter = new ListViewDataAdapter(new HomeNewsHolderFactory(this));

		mListView.setOnLoadMoreListener(this);
		// On older Android versions a ListView accepts header views only before setAdapter, so
		// this order is kept.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(adapter);
		mSwipeRefreshLayout.setOnRefreshListener(this);

	}

	/**
	 * Resets paging and builds the presenter for this item's nid. The first load is posted only
	 * when the network is available. Otherwise the base class shows its error view, with
	 * NewsRetryClickListener as the retry action.
	 */
	private void loadData() {

		pageIndex = 0;
		loader = new NewsDetailPresenterImpl(mContext, this, newsItem.getNid());
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.postDelayed(
						new HomeNewsDetailLoadTask(this), 200);
			}
		} else {
			showNetworkError(true, new NewsRetryClickListener(this));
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

	@Override
	public void onRefresh() {
		// Used both for pull-to-refresh and after a comment is posted. Page 0 is requested again
		// through the same loader.
		pageIndex = 0;
		loader.loadListData(TAG_LOG, 266,
				0, pageIndex, true);

	}

	@Override
	public void onLoadMore() {
		// The index is raised before the request, so the first load-more after a refresh at 0 asks
		// for page 1.
		pageIndex += 1;
		loader.loadListData(TAG_LOG, 276,
				0, pageIndex, true);
	}

	@Override
	public void onDetailLoaded(CommentPage result) {

		// The spinner stops even when the result is empty. If there are comments, the adapter's
		// rows are replaced, not merged, and load-more stays enabled only while
		// CommonUtil.toPageCount of this page's size is above zero. A null result or null comment
		// list leaves both the rows and the load-more state unchanged.
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		if (result != null && result.getComments() != null) {
			if (adapter != null) {
				totalCount = result.getType();
				adapter.getDataList().clear();
				adapter.getDataList().addAll(result.getComments());
				adapter.notifyDataSetChanged();
			}
			if (mListView != null) {
				if (CommonUtil.toPageCount(result.getComments().size()) > 0) {
					mListView.setCanLoadMore(true);
				} else {
					mListView.setCanLoadMore(false);
				}

			}
		}
	}

	@Override
	public void onDetailUpdated(CommentPage result) {

		// The list's loading state is ended first, even for a null result. Then this page's
		// comments are appended after the rows already shown, and load-more is set by the same
		// toPageCount test.
		if (mListView != null) {
			mListView.onLoadComplete();
		}
		if (result != null) {
			if (adapter != null) {
				adapter.getDataList().addAll(result.getComments());
				adapter.notifyDataSetChanged();
			}
			if (mListView != null) {
				if (CommonUtil.toPageCount(result.getComments().size()) > 0) {
					mListView.setCanLoadMore(true);
				} else {
					mListView.setCanLoadMore(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The left button and the back key return the same data with RESULT_CANCELED, so the
		// caller gets the item and position either way.
		case R.id.lbtn:
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("ListEntity", newsItem);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.layout_like:
			FeedActionHelper.getInstance(this).praiseNews(newsItem, likeIcon, likeCount);
			break;
		case R.id.layout_reward:
			// The stored user id is compared with the item's unboxed uid. Rewarding one's own item
			// only shows a toast.
			long userId = UserDataStore.getInstance(this).getUserId();
			if (newsItem.getUid().longValue() == userId) {
				showToast("不可以给自己赏分哦!");
			} else if (fromFlag == 0) {
				Intent rewardIntent = new Intent(HomeNewsDetailActivity.this,
						HomeSendDetailActivity.class);
				rewardIntent.putExtra("ListEntity", newsItem);
				rewardIntent.putExtra("position", position);
				rewardIntent.putExtra("isFrom", 1);
				startActivityForResult(rewardIntent, 1);
			} else {
				Intent rewardIntent = new Intent(HomeNewsDetailActivity.this,
						HomeSendDetailActivity.class);
				rewardIntent.putExtra("ListEntity", newsItem);
				rewardIntent.putExtra("position", position);
				setResult(RESULT_CANCELED, rewardIntent);
				finish();
			}
			break;
		// CommentActivity is started under request code 0. Its comment extra drives the refresh in
		// onActivityResult.
		case R.id.layout_comment:
			Intent comment = new Intent(HomeNewsDetailActivity.this,
					CommentActivity.class);
			comment.putExtra("ListEntity", newsItem);
			startActivityForResult(comment, 0);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is never read. A result with data is routed only by its request code, and one
		// without data is ignored.
		if (!CommonUtil.isEmpty(data)) {
			switch (requestCode) {
			case 0:
				String result = data.getStringExtra("comment");
				// Any value other than an empty string passes this check, a missing extra (null)
				// included. The comment list then reloads from page 0, and the comment count is
				// raised locally by one, for example from 4 to 5, without refetching the item.
				if (!"".equals(result)) {
					this.onRefresh();
					newsItem.setCommentNum(newsItem.getCommentNum() + 1);
					commentCount.setText(newsItem.getCommentNum() + "");

				}
				break;
			case 1:
				// Request code 1 returns from HomeSendDetailActivity. Its item replaces newsItem,
				// and all three counters are redrawn from it.
				newsItem = (NewsPost) data
						.getSerializableExtra("ListEntity");
				position = data.getIntExtra("position", 0);
				likeCount.setText(newsItem.getPraiseNum() + "");
				rewardCount.setText(newsItem.getScoreNum() + "");
				commentCount.setText(newsItem.getCommentNum() + "");
				// As in initViews, the liked icon is only ever set here, never reset.
				if (newsItem.isClicked()) {
					likeIcon.setImageResource(R.drawable.praise);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the item and position reach the caller. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("ListEntity", newsItem);
			setResult(RESULT_CANCELED, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
