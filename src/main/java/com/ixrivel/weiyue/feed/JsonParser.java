/*
 * Turns server JSON text into the app's bean objects (news lists, grouped lists, article, post,
 * comment, rank, focus, share and navigation data) and also builds a fixed local menu. Image lists
 * arrive as nested JSON text under keys such as img_arr, and each parser that reads images passes
 * that text to parseImageUrls, which drops empty entries. parseNewsList fills and returns one
 * static list that every call clears, so parseGroups copies that list once per group. Most parsers
 * log a JSONException and return whatever they built before it; parseGroups, parseImageUrls and
 * parseExtraLink return null instead.
 */
package com.ixrivel.weiyue.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.bean.ArticleListResult;
import com.ixrivel.weiyue.bean.CommentPage;
import com.ixrivel.weiyue.bean.NewsPostPage;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.bean.Comment;
import com.ixrivel.weiyue.bean.FocusItem;
import com.ixrivel.weiyue.bean.FocusPage;
import com.ixrivel.weiyue.bean.AboutMenuItem;
import com.ixrivel.weiyue.bean.NavItem;
import com.ixrivel.weiyue.bean.NewsArticle;
import com.ixrivel.weiyue.bean.NewsPage;
import com.ixrivel.weiyue.bean.PageData;
import com.ixrivel.weiyue.bean.RankEntry;
import com.ixrivel.weiyue.bean.ShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Shared result list for parseNewsList: each call clears it and returns this same instance, so
     * a list returned earlier is emptied by the next call and must be copied before parsing again.
     */
    static ArrayList newsItems = new ArrayList();
    static ArrayList pendingItems = new ArrayList();

    /**
     * Reads date, id, title, intro, url and img_arr from each element. A missing or mistyped key
     * throws, which stops the loop and returns the items added before that element.
     */
    public static ArrayList parseNewsList(JSONArray jsonArray) {
        newsItems.clear();
        pendingItems.clear();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                ArrayList arrayList = new ArrayList();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                Article item = new Article();
                item.setDate(jsonobject.getString("date"));
                item.setId(jsonobject.getInt("id"));
                item.setTitle(jsonobject.getString("title"));
                item.setIntro(jsonobject.getString("intro"));
                item.setUrl(jsonobject.getString("url"));
                String imgArr = jsonobject.getString("img_arr");
                if (!StringUtils.isEmpty(imgArr)) {
                    // The text is parsed here before any image is added, so a malformed img_arr
                    // throws and ends the whole list at this article.
                    JSONArray imgList = new JSONObject(imgArr).getJSONArray("imglist");
                    arrayList.addAll(parseImageUrls(imgArr));
                    item.setImages(arrayList);

                    // get(1) is checked on the raw list, not on the filtered one: [a.jpg, b.jpg]
                    // sets type array, [a.jpg, ""] keeps one image and no type, and a one-entry
                    // list never sets it.
                    if (imgList.length() > 1 && !"".equals(imgList.get(1)))
                        item.setType("array");
                }
                newsItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsItems;
    }

    /**
     * Parses a JSON array of groups, each with listNums and a lists array of articles, into
     * ArticleListResult objects. Any JSONException discards all groups and returns null rather
     * than a partial list.
     */
    public static ArrayList parseGroups(String str) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                ArrayList newsItems = new ArrayList();
                ArticleListResult item = new ArticleListResult();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item.setListNums(jsonObject.getInt("listNums"));
                JSONArray lists = jsonObject.getJSONArray("lists");
                // parseNewsList returns the shared static list, which the next group's call
                // clears, so its contents are copied into this group's own list first.
                newsItems.addAll(parseNewsList(lists));
                item.setLists(newsItems);
                arrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Parallel menu tables: position i in the titles, urls, subtitles, icons and both flag arrays
     * describes one menu entry, so all six arrays must keep the same length and order.
     */
    private static String[] menuTitles = {"系统任务", "收入明细",
            "排行榜", "积分兑换", "金币提现", "我的徒弟", "设置"};
    private static String[] menuUrls = {"http://app.example/weiApp/task.php", "http://app.example/weiApp/income.php",
            "http://app.example/weiApp/rank.php", "http://app.example/weiApp/gold.php",
            "http://app.example/weiApp/focus.php", "http://app.example/weiApp/students.php", " "};
    private static String[] menuSubtitles = {"如何赚取更多金币",
            "查看您的收入详情", "哪位好友更给力", "积分兑换", "支持红包提现", "查看徒弟贡献", ""};
    private static int[] menuIcons = {R.drawable.newtask, R.drawable.mission, R.drawable.rank,
            R.drawable.exchange, R.drawable.redpack, R.drawable.crown, R.drawable.setting};
    private static boolean[] menuEnabled = {false, false, false, true, true, false, false};
    private static boolean[] menuHighlighted = {false, false, false, true, true, false, false};

    /**
     * Builds one AboutMenuItem per title and returns a new list on each call. The loop is bounded
     * only by menuTitles, so a shorter companion array would throw ArrayIndexOutOfBoundsException.
     */
    public static ArrayList buildMenuItems() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < menuTitles.length; i++) {
            AboutMenuItem menuItem = new AboutMenuItem(menuTitles[i], menuIcons[i], menuSubtitles[i], menuUrls[i], menuEnabled[i], menuHighlighted[i]);
            arrayList.add(menuItem);
        }
        return arrayList;
    }

    /**
     * Parses an object with listNums and a lists array into a NewsPage. Unlike parseNewsList it
     * uses no shared state and never sets an item type. On a JSONException the page keeps any
     * listNums already read, but its lists are never set, because setLists runs only after the
     * loop completes.
     */
    public static NewsPage parseArticlePage(String str) {
        NewsPage item = new NewsPage();

        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray;
            item.setListNums(jsonObject.getInt("listNums"));
            jsonArray = jsonObject.getJSONArray("lists");
            for (int i = 0; i < jsonArray.length(); i++) {
                // This local list shadows the static field of the same name and holds only this
                // article's images.
                ArrayList newsItems = new ArrayList();
                JSONObject jsonobject;
                jsonobject = jsonArray.getJSONObject(i);
                NewsArticle newsItem = new NewsArticle();
                newsItem.setDate(jsonobject.getString("date"));
                newsItem.setId(jsonobject.getInt("id"));
                newsItem.setTitle(jsonobject.getString("title"));
                newsItem.setIntro(jsonobject.getString("intro"));
                newsItem.setUrl(jsonobject.getString("url"));
                String imgArr = jsonobject.getString("img_arr");
                if (!StringUtils.isEmpty(imgArr)) {
                    newsItems.addAll(parseImageUrls(imgArr));
                    newsItem.setImages(newsItems);
                }
                arrayList.add(newsItem);

            }
            item.setLists(arrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;

    }

    /**
     * Expects a top-level JSON array of posts. The short keys pnum, cnum and snum fill the praise,
     * comment and score counts, and click fills the clicked flag. If any element fails to parse,
     * none are kept and the page's lists stay unset.
     */
    public static NewsPostPage parseNewsComments(String str) {
        NewsPostPage page = new NewsPostPage();

        ArrayList newsItems = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsPost item = new NewsPost();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item.setUid(jsonObject.getLong("uid"));
                item.setNid(jsonObject.getLong("nid"));
                item.setName(jsonObject.getString("name"));
                item.setHead(jsonObject.getString("head"));
                item.setContent(jsonObject.getString("content"));
                item.setImg(jsonObject.getString("img"));
                item.setPraiseNum(jsonObject.getLong("pnum"));
                item.setCommentNum(jsonObject.getLong("cnum"));
                item.setScoreNum(jsonObject.getLong("snum"));
                item.setClicked(jsonObject.getBoolean("click"));
                newsItems.add(item);
            }
            page.setLists(newsItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return page;
    }

    /**
     * Expects an object with an integer type and a coms array. The type is stored before the loop,
     * so it survives a later failure in one comment, while the comments list is then left unset.
     */
    public static CommentPage parseCommentPage(String str) {
        CommentPage page = new CommentPage();

        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(str);
            page.setType(jsonObject.getInt("type"));
            JSONArray jsonArray = jsonObject.getJSONArray("coms");
            for (int i = 0; i < jsonArray.length(); i++) {
                Comment item = new Comment();
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                item.setCid(jsonobject.getLong("cid"));
                item.setUid(jsonobject.getLong("uid"));
                item.setName(jsonobject.getString("name"));
                item.setHead(jsonobject.getString("head"));
                item.setContent(jsonobject.getString("content"));
                item.setDay(jsonobject.getString("day"));
                item.setPraiseNum(jsonobject.getLong("pnum"));
                item.setClicked(jsonobject.getBoolean("click"));
                arrayList.add(item);

            }
            page.setComments(arrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return page;

    }


    /**
     * Reads a top-level array of uid, score, name and head into RankEntry objects; a failure
     * leaves the PageData with no list set.
     */
    public static PageData parseRankList(String str) {
        PageData page = new PageData();

        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                RankEntry item = new RankEntry();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item.setUid(jsonObject.getLong("uid"));
                item.setScore(jsonObject.getLong("score"));
                item.setName(jsonObject.getString("name"));
                item.setHead(jsonObject.getString("head"));
                arrayList.add(item);
            }
            page.setLists(arrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * The argument is the text of a JSON object whose imglist array holds the URLs, not a bare
     * array. Empty-string entries are skipped, so {"imglist":["x","","y"]} gives [x, y]. Malformed
     * input returns null, not an empty list.
     */
    public static ArrayList parseImageUrls(String str) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = (new JSONObject(str)).getJSONArray("imglist");
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!"".equals(jsonArray.getString(i)))
                    arrayList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Sets each item's width and height from the size of its first image. Each get() blocks until
     * Glide has loaded and decoded the full-size bitmap, so this must run off the UI thread. The
     * disk cache is disabled, so every call downloads the images again.
     */
    public static List loadImageSizes(List items, Activity activity) {
        for (Object item : items) {
            // Each element is cast, so the list must contain only FocusItem objects.
            FocusItem item1 = (FocusItem) item;
            if (item1.getImages() != null && item1.getImages().size() > 0) {
                Bitmap myBitmap = null;
                try {
                    myBitmap = Glide.with(activity)
                            .load(item1.getImages().get(0))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                if (myBitmap != null) {
                    item1.setWidth(myBitmap.getWidth());
                    item1.setHeight(myBitmap.getHeight());
                } else {
                    item1.setWidth(0);
                    item1.setHeight(0);
                }
            }
        }
        // The same list is returned, with its items changed in place.
        return items;
    }

    /**
     * Parses listNums and a lists array into a FocusPage of items with title, url and images.
     * img_arr is read first, so an entry missing that key aborts the rest of the parse even if its
     * title and url are present; the page then keeps listNums but has no lists.
     */
    public static FocusPage parseFocusPage(String str) {
        FocusPage item = new FocusPage();
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(str);
            item.setListNums(jsonObject.getInt("listNums"));
            JSONArray jsonArray = jsonObject.getJSONArray("lists");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                FocusItem focusItem = new FocusItem();
                String imgArr = jsonobject.getString("img_arr");

                ArrayList images = new ArrayList();
                if (!StringUtils.isEmpty(imgArr)) {
                    images.addAll(parseImageUrls(imgArr));
                    focusItem.setImages(images);
                }
                focusItem.setTitle(jsonobject.getString("title"));
                focusItem.setUrl(jsonobject.getString("url"));
                arrayList.add(focusItem);
            }
            item.setLists(arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * The extra field is itself JSON text and is parsed a second time. Inside it, link fills the
     * URL, and imgURL must hold an object with an imglist array. Any JSONException returns null
     * rather than a half-filled ShareContent.
     */
    public static ShareContent parseExtraLink(String str) {
        ShareContent shareContent = null;
        try {
            ArrayList arrayList = new ArrayList();
            JSONObject jsonObject = new JSONObject(str);
            String extra = jsonObject.getString("extra");
            jsonObject = new JSONObject(extra);
            shareContent = new ShareContent();
            shareContent.setTitle(jsonObject.getString("title"));
            shareContent.setUrl(jsonObject.getString("link"));
            String imgUrl = jsonObject.getString("imgURL");
            if (!StringUtils.isEmpty(imgUrl)) {
                arrayList.addAll(parseImageUrls(imgUrl));
                shareContent.setImages(arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            shareContent = null;
        }
        return shareContent;
    }

    /**
     * Reads title and url and, once both parse, sets the message drawable as the icon. On a
     * JSONException the same NavItem is still returned, carrying only the fields set before the
     * failure.
     */
    public static NavItem parseNavItem(Context context, String str) {
        NavItem navItem = new NavItem();
        try {
            JSONObject jsonObject = new JSONObject(str);
            String title = jsonObject.getString("title");
            String url = jsonObject.getString("url");
            navItem.setTitle(title);
            navItem.setUrl(url);
            navItem.setIcon(R.drawable.message);

            return navItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return navItem;
    }

}
