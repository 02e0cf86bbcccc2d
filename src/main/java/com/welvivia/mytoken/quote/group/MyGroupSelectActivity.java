/*
 * Lets the user choose which of their coin groups hold one coin. The coin arrives as the TAG_COIN
 * intent extra. The screen shows the cached groups, then loads the server list for that coin,
 * including each group's selected flag. Tapping a group flips its flag locally. When the screen
 * stops, the selected groups are sent with CoinGroupEditRequest, and the result intent carries
 * TAG_FAVORITE, which is true when any group is selected. Groups can be added here, but rename and
 * delete do nothing. A toolbar action opens GroupsManageActivity.
 */
package com.welvivia.mytoken.quote.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.watchlist.CoinGroupEditRequest;

import java.util.ArrayList;

public class MyGroupSelectActivity extends BaseToolbarActivity implements OnGroupAction {
    RecyclerView rvGroup;
    SwipeRefreshLayout layoutRefresh;
    /**
     * TAG_COIN is the intent extra key for the coin. TAG_FAVORITE is public because callers read
     * it from the result intent.
     */
    private static final String TAG_COIN = "tagCoin";
    public static final String TAG_FAVORITE = "tagFavorite";
    private MyGroupSelectAdapter selectAdapter;
    private ArrayList<CoinGroup> list;
    private Coin coin;
    private CoinGroupEditRequest editRequest;
    private GroupAddRequest addRequest;
    /**
     * Set once a loaded list has any selected group, and never reset. It lets onStop send an empty
     * selection so the coin is taken out of the groups it was in.
     */
    private boolean preBeenFavo;
    private GroupListRequest customerRequest;

    /**
     * The three entry points return silently on a null caller or coin. The Fragment and Activity
     * forms start the screen for a result.
     */
    public static void toAddOrRemove(Fragment fragment, Coin coin, int requestCode) {
        if (fragment == null || coin == null) {
            return;
        }
        fragment.startActivityForResult(getIntent(fragment.getActivity(), coin), requestCode);
    }

    public static void toAddOrRemove(Context context, Coin coin) {
        if (context == null || coin == null) {
            return;
        }
        context.startActivity(getIntent(context, coin));
    }

    public static void toAddOrRemove(Activity activity, Coin coin, int requestCode) {
        if (activity == null || coin == null) {
            return;
        }
        activity.startActivityForResult(getIntent(activity, coin), requestCode);
    }

    private static Intent getIntent(Context context, Coin coin) {
        Intent intent = new Intent(context, MyGroupSelectActivity.class);
        intent.putExtra(TAG_COIN, coin);
        return intent;
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_group_select);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.my_group_select_title);
        // loadData and onStop read coin's ids without a null check, so every launch must carry the
        // extra, as getIntent does.
        coin = getIntent().getParcelableExtra(TAG_COIN);

        // Returns true for every item, so clicks on other menu items count as handled too.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_group) {
                GroupsManageActivity.toEditGroup(MyGroupSelectActivity.this);
            }
            return true;
        });
        list = CoinGroupList.getMyGroupList();
        if (list == null) {
            list = new ArrayList<>();
        }
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.addItemDecoration(new DividerItemDecoration(this));
        selectAdapter = new MyGroupSelectAdapter(list, this);
        rvGroup.setAdapter(selectAdapter);
        // onResume also calls loadData, and unlike the management screen there is no in-progress
        // check here.
        layoutRefresh.postDelayed(this::loadData, 200);
    }

    private void loadData() {
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.setRefreshing(true);
        customerRequest = new GroupListRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // After the first reply, successful or not, the pull gesture stays off.
                layoutRefresh.setEnabled(false);
                if (result.isSuccess(true)) {

                    ArrayList<CoinGroup> list = result.data.coinGroupList;
                    if (list == null || list.size() == 0) {
                        MyGroupSelectActivity.this.list.clear();
                        selectAdapter.notifyDataSetChanged();
                        CoinGroupList.updateLocal(MyGroupSelectActivity.this.list);
                    } else {
                        // The scan stops at the first selected group, since one is enough to set
                        // preBeenFavo.
                        for (CoinGroup coinGroup : list) {
                            if (coinGroup.isSelected()) {
                                preBeenFavo = true;
                                break;
                            }
                        }
                        MyGroupSelectActivity.this.list.clear();
                        MyGroupSelectActivity.this.list.addAll(list);
                        selectAdapter.notifyDataSetChanged();
                        CoinGroupList.updateLocal(MyGroupSelectActivity.this.list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        // The request carries the coin's ids, and the returned groups supply the selected flags
        // that onSelect toggles and onStop reads.
        customerRequest.setGroupListParams(coin.com_id, coin.market_id, coin.contractId);
        customerRequest.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSelect(CoinGroup group) {
        // Only the local flag changes here. Nothing is sent until onStop.
        group.setIsSelected(!group.isSelected());
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdd() {
        showEditDialog("", false);
    }

    /**
     * The result is set before the early return, so callers always get TAG_FAVORITE. No request is
     * sent when nothing was selected before and nothing is now. If a group was selected at load
     * and the user clears it, an empty list is sent. This runs every time the screen stops,
     * including when the manage screen is opened, and destroy does not cancel editRequest.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ArrayList<CoinGroup> selectList = new ArrayList<>();
        for (CoinGroup coinGroup : list) {
            if (coinGroup.isSelected()) {
                selectList.add(coinGroup);
            }
        }
        Intent intent = new Intent();
        intent.putExtra(TAG_FAVORITE, selectList.size() > 0);
        setResult(RESULT_OK, intent);
        if (!preBeenFavo && selectList.size() == 0) {
            return;
        }
        editRequest = new CoinGroupEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        editRequest.setParams(selectList, coin.com_id, coin.market_id, coin.contractId);
        editRequest.doRequest(null);
    }

    @Override
    public void onBackPressed() {
        ArrayList<CoinGroup> selectList = new ArrayList<>();
        for (CoinGroup coinGroup : list) {
            if (coinGroup.isSelected()) {
                selectList.add(coinGroup);
            }
        }
        Intent intent = new Intent();
        intent.putExtra(TAG_FAVORITE, selectList.size() > 0);
        // Setting the result before super.onBackPressed matters, because that call finishes the
        // activity.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void showEditDialog(String hint, boolean isRename) {
        // The returned dialog is not kept, and only adding is handled: input with isRename true is
        // dropped.
        DialogUtils.showInputDialog(this, ResourceUtils.getResString(R.string.my_group_edit_hint)
                , null, hint, R.string.confirm, InputType.TYPE_CLASS_TEXT, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String inputStr = input.toString();
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.makeToast(R.string.my_group_empty_tip);
                            return;
                        }
                        if (!isRename) {
                            doAddGroup(inputStr);
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings back groups changed in GroupsManageActivity.
        loadData();
    }

    /**
     * As on the management screen, a complete returned group is appended, with its selected flag
     * as the server sent it. An incomplete reply triggers a full reload instead.
     */
    private void doAddGroup(final String name) {
        addRequest = new GroupAddRequest(new DataCallback<Result<CoinGroup>>() {
            @Override
            public void onSuccess(Result<CoinGroup> result) {
                if (result.isSuccess(true)) {
                    CoinGroup group = result.data;
                    if (group == null || TextUtils.isEmpty(group.getName()) || TextUtils.isEmpty(group.getId())) {
                        // 获取ID失败直接再加载一次数据
                        loadData();
                        return;
                    }
                    list.add(group);
                    selectAdapter.notifyDataSetChanged();
                    CoinGroupList.updateLocal(list);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        addRequest.setParams(name);
        addRequest.doRequest(this);
    }

    @Override
    public void delete(CoinGroup group) {
        // Disable
    }

    @Override
    public void onRename(CoinGroup group) {
        // Disable
    }

    /**
     * Only the add request is cancelled. The list and edit requests are left to finish.
     */
    @Override
    public void destroy() {
        if (addRequest != null) {
            addRequest.cancelRequest();
        }
    }
}
