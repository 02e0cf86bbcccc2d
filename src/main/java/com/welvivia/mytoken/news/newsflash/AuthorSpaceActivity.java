/*
 * Shows one author's profile and paged article list, and lets a user logged in by email subscribe
 * or unsubscribe. onCreate reads the author's source id from the launching intent and starts the
 * first load. Each successful load appends a page to the shared list, fills the header from the
 * author info and creates the adapter on first use. Load-more and pull-to-refresh call loadData
 * again. Tapping the subscribe box changes the count and label at once and then sends the request.
 * Pressing back returns the final subscribe state and source id to the caller.
 */
package com.welvivia.mytoken.news.newsflash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.FavoriteAdapter;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.Author;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class AuthorSpaceActivity extends BaseToolbarActivity implements LoadMoreInterface, FavoriteAdapter.OnAction {
    public static final String SOURCE = "source";
    TextView tvName;
    TextView tvSubscribeNumber;
    TextView tvArticelNum;
    RecyclerView rvData;
    /**
     * Backing list shared with the adapter by reference. loadData changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<News> list = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and advances after each successful load.
     */
    private int page = 1;
    private FavoriteAdapter adapter;
    ImageView avatar;
    private String sourceId;
    /**
     * Source name from the latest author info, sent with subscribe and unsubscribe requests. It
     * stays null until a load returns author info.
     */
    private String source;
    private Author author;
    /**
     * Records whether the last unsubscribe tap actually lowered the count, so a failed unsubscribe
     * adds back only what was taken off. A count of 0 stays 0.
     */
    private boolean subNumLowered;
    SwipeRefreshLayout refreshLayout;
    LinearLayout llEmpty;
    CheckBox cb;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The subscribe state is read from the check box's selected flag, which is the flag this
        // class toggles, not its checked state.
        intent.putExtra("isSub", cb.isSelected());
        intent.putExtra("source_id", sourceId);
        // The launchers below use startActivityForResult, so the caller receives this result code
        // with both extras.
        setResult(39304, intent);
        finish();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_author_space);
        // Binding must come before any view use below, since refreshLayout is one of the bound
        // fields.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.author_space));
        sourceId = getIntent().getStringExtra(SOURCE);
        refreshLayout.setOnRefreshListener(() -> {
            loadData(true);
        });
        // The first load passes false, so it requests page, which still holds its initial value of
        // 1.
        loadData(false);
    }

    private void loadData(boolean showRefreshing) {
        AuthorDetailRequest request = new AuthorDetailRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onSuccess(Result<AuthorArticleList> result) {
                // Both callbacks stop the refresh spinner and end the adapter's loading state, so
                // neither success nor failure leaves the list stuck loading. The null checks cover
                // the first load, when no adapter exists yet.
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if (adapter != null)
                    adapter.completeLoading();
                // A reply that is not successful leaves the list, page and views unchanged.
                if (result.isSuccess()) {
                    // On refresh, page is reset before the increment. After loading pages 1 and 2,
                    // page is 3; a refresh brings it back to 2, so the next load-more asks for
                    // page 2.
                    if (showRefreshing)
                        page = 1;
                    page++;
                    // The list is cleared only after the reply arrives, so the old items stay on
                    // screen while the refresh runs.
                    if (showRefreshing)
                        list.clear();
                    list.addAll(result.data.list);
                    // The empty view depends on the whole accumulated list, not on the latest
                    // page.
                    if (list.size() <= 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                    }
                    if (result.data.author_info_list != null) {
                        source = result.data.author_info_list.source;
                        setAuthorInfo(result.data.author_info_list, result.data.my_subscribe_status);
                    }
                    // The adapter, layout manager and divider are set up once. Later loads reuse
                    // the same list and only notify, so dividers are not added again.
                    if (adapter == null) {
                        rvData.addItemDecoration(new DividerItemDecoration(AuthorSpaceActivity.this));
                        adapter = new FavoriteAdapter(AuthorSpaceActivity.this, list, AuthorSpaceActivity.this, true);
                        rvData.setLayoutManager(new LinearLayoutManager(AuthorSpaceActivity.this));
                        adapter.setLoadMoreInterface(AuthorSpaceActivity.this);
                        rvData.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page of 20 leaves load-more on. A shorter page, e.g. 7 items, turns
                    // it off. The 20 matches the size sent by AuthorDetailRequest.
                    adapter.setHasMore(result.data.list.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if (adapter != null)
                    adapter.completeLoading();
            }
        });
        // A refresh asks for page 1. Otherwise page is read when the request is built: 1 on the
        // first load, then 2, 3 and so on after each success.
        request.setParams(sourceId, String.valueOf(showRefreshing ? 1 : page));
        request.doRequest(null);
    }

    /**
     * Fills the header from the author record and sets up the subscribe box. The same Author
     * object is stored in author and changed in place by the click listener, so restoreSubscribe
     * undoes changes on the object being shown.
     */
    private void setAuthorInfo(Author authorResult, boolean isSub) {
        author = authorResult;
        ImageUtils.getInstance().displayImage(avatar, authorResult.media_avatar,
                ImageUtils.DisplayType.CIRCLE, 2);
        tvName.setText(authorResult.source);
        tvSubscribeNumber.setText(String.format("%s  %s", ResourceUtils.getResString(R.string.subscribe_number), authorResult.sub_num));
        tvArticelNum.setText(String.format("%s  %s", ResourceUtils.getResString(R.string.article_num), authorResult.article_num));
        cb.setSelected(isSub);
        if (isSub)
            cb.setText(ResourceUtils.getResString(R.string.subscribed));
        else
            cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
        cb.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            // A tap from a user not logged in by email opens the login screen and changes nothing.
            if (loginUser == null || !loginUser.isLoginByEmail()) {
                LoginActivity.toLogin(AuthorSpaceActivity.this);
                return;
            }
            // Selected means currently subscribed, so this branch unsubscribes. The count is
            // lowered only when it is above zero; e.g. 0 stays 0 and subNumLowered becomes false.
            if (cb.isSelected()) {
                subNumLowered = authorResult.sub_num > 0;
                if (subNumLowered) {
                    authorResult.sub_num -= 1;
                    tvSubscribeNumber.setText(String.format("%s  %s", ResourceUtils.getResString(R.string.subscribe_number), authorResult.sub_num));
                }
                cb.setSelected(false);
                cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
            } else {
                authorResult.sub_num += 1;
                tvSubscribeNumber.setText(String.format("%s  %s", ResourceUtils.getResString(R.string.subscribe_number), authorResult.sub_num));
                cb.setSelected(true);
                cb.setText(ResourceUtils.getResString(R.string.subscribed));
            }
            // The request carries the new state, sent after the screen already shows it.
            doFavorite(cb.isSelected());
        });
    }

    private void doFavorite(boolean isSub) {
        User user = User.getLoginUser();
        if (user != null && user.isLoginByEmail()) {
            // A failed request puts the toggle and count back to their state before the tap.
            SubscribeRequest request = new SubscribeRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess())
                        restoreSubscribe(isSub);
                }

                @Override
                public void onError(int code, String message) {
                    restoreSubscribe(isSub);
                }
            });
            if (isSub) {
                request.setSubParams(source, sourceId);
                request.doRequest(null);
            } else {
                request.setUnsubParams(source, "", sourceId);
                request.doRequest(null);
            }
        } else {
            LoginActivity.toLogin(AuthorSpaceActivity.this);
        }
    }

    /**
     * Undoes the change for the attempted state isSub. A failed subscribe takes back the added 1
     * and clears the box. A failed unsubscribe adds 1 back only if subNumLowered, and reselects
     * the box. It returns early if no author info has been loaded.
     */
    private void restoreSubscribe(boolean isSub) {
        if (author == null)
            return;
        if (isSub)
            author.sub_num -= 1;
        else if (subNumLowered)
            author.sub_num += 1;
        tvSubscribeNumber.setText(String.format("%s  %s", ResourceUtils.getResString(R.string.subscribe_number), author.sub_num));
        cb.setSelected(!isSub);
        cb.setText(ResourceUtils.getResString(isSub ? R.string.add_subscribe : R.string.subscribed));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void newsClick(String id) {
        ShareNewsDetailActivity.toNewsDetail(this, id);
    }

    /**
     * Both launchers put the author id under SOURCE, which onCreate reads. They start this screen
     * for a result, so the values set in onBackPressed come back to the caller.
     */
    public static void toAuthorSpaceActiivty(Activity activity, String id) {
        Intent intent = new Intent(activity, AuthorSpaceActivity.class);
        intent.putExtra(SOURCE, id);
        activity.startActivityForResult(intent, 34969);
    }

    public static void toAuthorSpaceActiivty(Fragment fragment, String id) {
        Intent intent = new Intent(fragment.getActivity(), AuthorSpaceActivity.class);
        intent.putExtra(SOURCE, id);
        // Starting from the fragment delivers the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, 34969);
    }

    @Override
    public void doFavorite(String id) {
    }
}
