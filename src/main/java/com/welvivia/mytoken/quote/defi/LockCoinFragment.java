/*
 * Shows a paged, sortable list of DeFi lock-up projects and reloads it when the user changes the
 * category, the sort column or the currency. Views are bound in onCreateView. onAfterCreate then
 * wires the listeners, runs the first load and registers two broadcast receivers that only repaint
 * the list. Every reload goes through loadData, which builds a LockRequest from the shared page,
 * sort, direction, category and subject fields and merges the reply into dataList, the same list
 * the adapter displays. The category dialog reports its choice back through callBack, and
 * onDestroyView unbinds the views, drops the adapter and unregisters the receivers.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LockBean;
import com.welvivia.mytoken.model.LockListBean;
import com.welvivia.mytoken.model.ObjectData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class LockCoinFragment extends BaseFragment implements ProjectScreenDialog.ChooseTag {

    AppCompatTextView tvType;
    AppCompatTextView tvRatio;
    AppCompatTextView tvAmount;
    AppCompatTextView tvRange;
    RelativeLayout rlSort;
    RecyclerView rvData;
    private String subject;
    public LockDataAdapter mAdapter;
    /**
     * The adapter holds this same list by reference, so clearing or appending here changes what
     * the list shows once it is notified.
     */
    public ArrayList<LockBean> dataList = new ArrayList<>();
    private LinearLayoutManager llManager;
    /**
     * Marks the active sort column: 1 ratio, 2 amount, 3 range. It starts at 0, so the first tap
     * on any header takes the new-column branch of cycleSort.
     */
    private int mFlag;
    /**
     * Holds the three sortable headers so that every header except the tapped one can be reset.
     */
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    /**
     * Sort state of the active column: 0 unsorted, 1 ascending, 2 descending. LockRequest sends
     * "desc" only for 2.
     */
    private int direction;
    private Drawable orderDesc;
    private Drawable orderNormal;
    private Drawable orderAsc;
    /**
     * The last page requested. It is reset to 1 on refresh, raised before a load-more, and lowered
     * again if that load-more fails.
     */
    private int page = 1;
    /**
     * Page size. A reply with at least this many rows is taken to mean that more pages exist.
     */
    private final int size = 20;
    private String sort = "rank";
    /**
     * Starts as the localized "total" label. This same text is sent with the request and is the
     * title the category dialog highlights.
     */
    private String category = ResourceUtils.getResString(R.string.text_total);
    /**
     * The currency seen at the last check. onResume compares against it to detect a change.
     */
    private LegalCurrency selectCurrency;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View parent = inflater.inflate(R.layout.fragment_lock_coin, null);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData(true);
        // Registers the receivers only when an activity is attached. onDestroyView unregisters
        // them and tolerates receivers that were never registered.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Optional subject filter. If absent it stays null, and LockRequest then leaves it out
            // of the query.
            subject = bundle.getString("subject");
        }
        LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
        selectCurrency = legalCurrency;
        // The amount header shows the currency symbol only when one is set; otherwise the layout's
        // text stays.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvAmount.setText(ResourceUtils.getResString(R.string.lock_amount, selectCurrency.symbol));
        }
        // The dialog gets the current category so it can mark it, and reports the user's pick
        // through this fragment's callBack.
        tvType.setOnClickListener(v -> {
            ProjectScreenDialog projectScreenDialog = new ProjectScreenDialog();
            try {
                Bundle catergory = new Bundle();
                catergory.putString("mCurrentCategory", category);
                projectScreenDialog.setArguments(catergory);
                projectScreenDialog.show(getChildFragmentManager(), "");
                projectScreenDialog.setChooseTag(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
        rvData.setNestedScrollingEnabled(true);
    }

    private void initData() {
        LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
        if (legalCurrency != null && !TextUtils.isEmpty(legalCurrency.symbol)) {
            tvAmount.setText(ResourceUtils.getResString(R.string.lock_amount, legalCurrency.symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);

        textList.add(tvRatio);
        textList.add(tvAmount);
        textList.add(tvRange);

        // Each header passes its own flag. The sort key is the field name the server sorts by.
        tvRatio.setOnClickListener(v -> cycleSort(tvRatio, "locked_proportion", 1));
        tvAmount.setOnClickListener(v -> cycleSort(tvAmount, "volume_24h_usd", 2));
        tvRange.setOnClickListener(v -> cycleSort(tvRange, "locked_proportion", 3));
    }

    /**
     * Repeated taps on the same header step direction 1, 2, 0, 1, meaning ascending, descending,
     * unsorted. Example: tapping the amount header three times on a fresh screen first takes the
     * else branch (direction 1, sort volume_24h_usd, up arrow), then case 1 (direction 2, down
     * arrow), then case 2 (direction 0, sort null, neutral arrow). Every tap restarts paging with
     * loadData(true).
     */
    public void cycleSort(AppCompatTextView textView, String type, int flag) {
        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction = direction + 1;
                    sort = type;
                    //更换颜色
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction = direction + 1;
                    sort = type;
                    //更换颜色
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    // Clears sort but keeps mFlag, so the next tap on this header hits case 0 and
                    // sorts ascending again.
                    direction = 0;
                    sort = null;
                    //更换颜色
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
                default:
                    break;
            }
        } else {
            // A different header always starts ascending, whatever direction the previous column
            // had.
            direction = 1;
            mFlag = flag;
            sort = type;
            textView.setCompoundDrawables(null, null, orderAsc, null);
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // The other headers are repainted as unsorted, so only the tapped column shows a colored
        // arrow.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (textView != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        loadData(true);
    }

    /**
     * With refresh true, loading restarts at page 1 and replaces dataList; with false, it appends
     * the next page. The page counter changes before the request is sent, and the callback uses
     * the captured refresh flag.
     */
    private void loadData(boolean refresh) {
        LockRequest request = new LockRequest(new DataCallback<Result<ObjectData<LockListBean>>>() {
            @Override
            public void onSuccess(Result<ObjectData<LockListBean>> result) {
                // Drops replies that failed, and replies that arrive after onDestroyView, when
                // rvData has been unbound to null.
                if (!result.isSuccess() || rvData == null
                        || result.data == null
                        || result.data.list == null) {
                    return;
                }
                // An empty page ends paging, and on refresh it also empties the list. If no
                // adapter exists yet, nothing is shown.
                if (result.data.list.lock_list == null || result.data.list.lock_list.size() == 0) {
                    if (refresh) {
                        dataList.clear();
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.completeLoading();
                        mAdapter.setHasMore(false);
                    }
                    return;
                }
                if (refresh) {
                    dataList.clear();
                }
                dataList.addAll(result.data.list.lock_list);
                // The adapter, layout manager and listeners are created once, on the first
                // non-empty reply. Later replies only notify the adapter.
                if (mAdapter == null) {
                    mAdapter = new LockDataAdapter(getContext(), dataList);
                    llManager = new LinearLayoutManager(getContext());
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                    // Reaching the end of the list asks for the next page.
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                    // The position indexes dataList, which the adapter shares.
                    mAdapter.setOnItemClickLister(position -> CoinDetailActivity.toDetail(getContext(), dataList.get(position).currency_id));
                } else {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.completeLoading();
                }
                // Example: a reply of 20 rows keeps load-more on, while 13 rows turn it off.
                mAdapter.setHasMore(result.data.list.lock_list.size() >= size);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Undoes the increment made for a failed load-more so the same page is asked for
                // again. After pages 1 and 2 load, a failed page 3 leaves page at 2, and the next
                // attempt requests 3 again.
                if (!refresh && page > 1) {
                    page--;
                }
                if (mAdapter != null) {
                    mAdapter.completeLoading();
                }
            }
        });
        // Runs before setParam. A refresh sends page 1, and a load-more sends the incremented
        // page.
        if (refresh) page = 1;
        request.setParam(refresh ? 1 : ++page, size, category, sort, direction, subject);
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
        // Reloads only when the stored and the current currency both have ids, the ids differ, and
        // the new currency has a symbol. If no currency was stored at creation, this never fires.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id) && legalCurrency != null && !TextUtils.isEmpty(legalCurrency.id) && !legalCurrency.id.equals(selectCurrency.id) && !TextUtils.isEmpty(legalCurrency.symbol)) {
            tvAmount.setText(ResourceUtils.getResString(R.string.lock_amount, legalCurrency.symbol));
            selectCurrency = legalCurrency;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views become null here, so callbacks still in flight see rvData as null and return. With
        // mAdapter nulled, the next successful load builds a new adapter.
        ButterKnife.unbind(this);
        mAdapter = null;
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void whenDestroy() {

    }

    /**
     *
     * @param title 项目类型筛选
     */
    @Override
    public void callBack(String title) {
        // title is the chosen category's title. The current sort and direction are kept, and
        // paging restarts.
        category = title;
        loadData(true);
    }

    /**
     * Both receivers only repaint the existing rows; neither reloads data.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
