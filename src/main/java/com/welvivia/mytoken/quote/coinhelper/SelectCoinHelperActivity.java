/*
 * Lets the user toggle filter tags in a four-column grid and shows matching coins as a paged list
 * inside SelectCoinHelperFragment. Each tag tap goes through checkedChange, which edits the
 * selected tag set, resets paging and bumps filterGeneration before reloading; onLoadMore fetches
 * the next page with the same tags. loadData joins the tags into one comma-separated string and
 * sends it with the page number, and its callback replaces or appends rows depending on page.
 * Callbacks whose captured generation no longer matches are dropped, so only the latest filter's
 * replies reach the fragment.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.SelectHelperFilterList;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SelectCoinHelperActivity extends BaseToolbarActivity implements SelectCoinHelperAdapter.OnAction, LoadMoreInterface {
    /**
     * Set by the generated ViewBinder, which is why it is package-private.
     */
    RecyclerView myGridViewTag;
    FrameLayout fl;

    SelectCoinHelperAdapter adapter;
    SelectCoinHelperFragment selectCoinHelperFragment;
    /**
     * Selected tag codes as strings in tap order; the joined request parameter keeps that order.
     */
    private ArrayList<String> type = new ArrayList<>();
    /**
     * Page number for the next request: starts at 1, advances only after a successful reply, and
     * goes back to 1 on a filter change.
     */
    private int page = 1;
    /**
     * Bumped on every filter change; responses for an older filter are ignored.
     */
    private int filterGeneration = 0;

    @Override
    public void onCreate() {
        Umeng.setSelectCoinHelperDetail();
        setContentView(R.layout.activity_select_coin_helper);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBar = inflater.inflate(R.layout.actionbar_title, null);
        ImageView iv_logo = (ImageView) actionBar.findViewById(R.id.iv_logo);
        TextView tv_title = (TextView) actionBar.findViewById(R.id.tv_title);
        tv_title.setText(ResourceUtils.getResString(R.string.select_coin_helper));
        iv_logo.setOnClickListener(v -> {
            DialogUtils.showToastDialog(this, ResourceUtils.getResString(R.string.des_select_coin));
        });
        getSupportActionBar().setCustomView(actionBar);
        adapter = new SelectCoinHelperAdapter(this, this);
        myGridViewTag.setLayoutManager(new GridLayoutManager(this, 4));
        myGridViewTag.setAdapter(adapter);
        // The fragment field is assigned inside the add call, so the callbacks in loadData can
        // reach it once the first request below is under way.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, selectCoinHelperFragment = new SelectCoinHelperFragment()).commit();
        loadData();
    }

    private void loadData() {
        // Captured for each request and compared against the field in both callbacks.
        final int generation = filterGeneration;
        CurrencySelectHelperFilterRequest currencySelectHelperFilterRequest = new CurrencySelectHelperFilterRequest(new DataCallback<Result<SelectHelperFilterList>>() {
            @Override
            public void onSuccess(Result<SelectHelperFilterList> result) {
                if (generation != filterGeneration) {
                    return;
                }
                if (result.isSuccess()) {
                    selectCoinHelperFragment.completeLoading();
                    // Page 1 replaces the list and later pages append; after page 1 succeeds page
                    // becomes 2, so the next onLoadMore appends.
                    if (page == 1) {
                        selectCoinHelperFragment.setData(result.data.list);
                    } else {
                        selectCoinHelperFragment.addData(result.data.list);
                    }
                    page++;
                    // A full page of 20 items counts as "more may follow"; any other size ends
                    // paging.
                    selectCoinHelperFragment.setHasMore(result.data.list.size() == 20);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (generation != filterGeneration) {
                    return;
                }
                // page is not advanced on error, so the next load asks for the same page again.
                selectCoinHelperFragment.completeLoading();
            }
        });
        // Tags ["1","5"] become "1,5"; with no tags the parameter is the empty string.
        StringBuilder tag = new StringBuilder();
        if (type != null && type.size() != 0) {
            for (int i = 0; i < type.size(); i++) {
                tag.append(type.get(i));
                if (i != type.size() - 1) {
                    tag.append(",");
                }
            }
        }
        currencySelectHelperFilterRequest.setParams(tag.toString(), String.valueOf(page));
        currencySelectHelperFilterRequest.doRequest(null);
    }

    @Override
    public void checkedChange(int type) {
        switch (type) {
            case 0:
                this.type.clear();
                break;
            case 1:
                if (this.type.contains(String.valueOf(type))) {
                    this.type.remove(String.valueOf(type));
                } else {
                    this.type.add(String.valueOf(type));
                    Umeng.setSelectCoinTagClick(type);
                }
                break;
            case 2:
                if (this.type.contains(String.valueOf(type))) {
                    this.type.remove(String.valueOf(type));
                } else {
                    this.type.add(String.valueOf(type));
                    Umeng.setSelectCoinTagClick(type);
                }
                break;
            case 3:
                if (this.type.contains(String.valueOf(5))) {
                    this.type.remove(String.valueOf(5));
                } else {
                    this.type.add(String.valueOf(5));
                    Umeng.setSelectCoinTagClick(5);
                }
                break;
            case 4:
                if (this.type.contains(String.valueOf(6))) {
                    this.type.remove(String.valueOf(6));
                } else {
                    this.type.add(String.valueOf(6));
                    Umeng.setSelectCoinTagClick(6);
                }
                break;
            case 5:
                if (this.type.contains(String.valueOf(7))) {
                    this.type.remove(String.valueOf(7));
                } else {
                    this.type.add(String.valueOf(7));
                    Umeng.setSelectCoinTagClick(7);
                }
                break;
            case 6:
                if (this.type.contains(String.valueOf(8))) {
                    this.type.remove(String.valueOf(8));
                } else {
                    this.type.add(String.valueOf(8));
                    Umeng.setSelectCoinTagClick(8);
                }
                break;
            default:
                if (this.type.contains(String.valueOf(type))) {
                    this.type.remove(String.valueOf(type));
                } else {
                    this.type.add(String.valueOf(type));
                    Umeng.setSelectCoinTagClick(type);
                }
                break;
        }
        // Resetting first makes the reload below start the new filter from page 1 and replace the
        // list, and the generation bump drops replies to the old filter.
        page = 1;
        filterGeneration++;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current tags and page and leaves filterGeneration alone, so replies still
        // pending for this filter are still accepted.
        loadData();
    }

    @Override
    public void destroy() {

    }
}
