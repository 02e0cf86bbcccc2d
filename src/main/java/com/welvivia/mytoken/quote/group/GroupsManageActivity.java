/*
 * Runs the screen where the user adds, renames, deletes and reorders their coin groups. It first
 * shows the cached list from CoinGroupList, then replaces it with the server list from a
 * GroupListRequest. The adapter reports user actions through the OnGroupAction callbacks. Each
 * action sends its own request, and on success it changes the shared list in place, notifies the
 * adapter and saves the list with CoinGroupList.updateLocal. Dragging goes through an
 * ItemTouchHelper callback that swaps the entries and syncs the whole order right away. destroy
 * cancels the open dialog and the last request of each kind.
 */
package com.welvivia.mytoken.quote.group;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.dragview.DragSortListView;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;
import java.util.Collections;

public class GroupsManageActivity extends BaseToolbarActivity implements DragSortListView.DragSortListener, OnGroupAction {
    /**
     * Package-visible so the generated ViewBinder can assign it.
     */
    RecyclerView lvGroup;
    SwipeRefreshLayout layoutRefresh;
    private GroupManageAdapter groupAdapter;
    /**
     * Holds the group the open rename or delete dialog acts on. doRename reads it when the input
     * arrives, and successful requests clear it.
     */
    private CoinGroup target;
    /**
     * The loaders clear and refill this list in place rather than replacing it, so the reference
     * handed to the adapter in setUpAdapter stays the one being changed.
     */
    private ArrayList<CoinGroup> list;
    private Dialog alertDialog;
    private GroupAddRequest groupAddRequest;
    private GroupDeleteRequest deleteRequest;
    private GroupRenameRequest renameRequest;
    private GroupSyncRequest syncRequest;
    private GroupListRequest listRequest;

    public static void toEditGroup(Context context) {
        context.startActivity(new Intent(context, GroupsManageActivity.class));
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_group);
        // Binding must come before the first use of lvGroup and layoutRefresh, which are null
        // until then.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.my_group_manage);
        lvGroup.setLayoutManager(new LinearLayoutManager(this));
        lvGroup.addItemDecoration(new DividerItemDecoration(this));
        list = CoinGroupList.getMyGroupList();
        setUpAdapter();

        // The null check covers the view field being cleared before the 200 ms delayed callback
        // runs.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            // start the request before showing the spinner, loadData skips while refreshing
            loadData();
            // With an empty cache the spinner shows while loading. Otherwise the cached rows are
            // already on screen and the pull gesture is switched off.
            if (list == null || list.size() == 0) {
                layoutRefresh.setRefreshing(true);
            } else {
                layoutRefresh.setEnabled(false);
            }
        }, 200);
    }

    /**
     * The list is made non-null first because the adapter and the drag callback index into it.
     */
    private void setUpAdapter() {
        if (list == null) {
            list = new ArrayList<>();
        }
        groupAdapter = new GroupManageAdapter(list, this);
        lvGroup.setAdapter(groupAdapter);
        // Long-press drag is off in the callback, so drags can only start through the helper the
        // adapter receives.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(lvGroup);
        groupAdapter.setItemTouchHelper(itemTouchHelper);
    }

    @Override
    public void delete(CoinGroup group) {
        // target records the group the dialog acts on. The delete callback removes the group passed
        // to doDelete, not target.
        target = group;
        // The dialog is kept in alertDialog so destroy can cancel it if the screen goes away while
        // it is open.
        alertDialog = DialogUtils.showNormalDialog(this, R.string.delete_confirm, null, R.string.delete, R.string.cancel, new DialogUtils.DialogAction() {
            @Override
            public void onPositive() {
                doDelete(group);
            }
        });
    }

    @Override
    public void onRename(CoinGroup group) {
        target = group;
        // The current name is passed as the dialog text, and isRename true routes the input to
        // doRename.
        showEditDialog(group.name, true);
    }

    private void doDelete(CoinGroup group) {
        target = group;
        deleteRequest = new GroupDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // This removes by equality, and does nothing if group is no longer in the
                    // list.
                    list.remove(group);
                    groupAdapter.notifyDataSetChanged();
                    // target is cleared only if it still points at the deleted group, so a rename
                    // chosen while this request was pending keeps its target.
                    if (target == group) target = null;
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
        deleteRequest.setId(group.id);
        deleteRequest.doRequest(this);
    }

    @Override
    public void onAdd() {
        showEditDialog("", false);
    }

    /**
     * renamed captures target now, so the success callback renames this group even if target
     * changes before the reply. Without a target nothing is sent.
     */
    private void doRename(final String name) {
        if (target == null) {
            return;
        }
        final CoinGroup renamed = target;
        renameRequest = new GroupRenameRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // The local name changes only after the server confirms it, so a failure
                    // leaves the old name shown.
                    renamed.name = name;
                    groupAdapter.notifyDataSetChanged();
                    target = null;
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
        renameRequest.setParams(target.id, name);
        renameRequest.doRequest(this);
    }

    /**
     * A complete returned group is appended to the end of the list. A reply missing the group, its
     * name or its id is not appended, and the whole list is fetched again instead.
     */
    private void doAddGroup(final String name) {
        groupAddRequest = new GroupAddRequest(new DataCallback<Result<CoinGroup>>() {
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
                    groupAdapter.notifyDataSetChanged();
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
        groupAddRequest.setParams(name);
        groupAddRequest.doRequest(this);
    }

    /**
     * Empty input only shows a toast and sends nothing. Any other text goes to doRename or
     * doAddGroup depending on isRename.
     */
    private void showEditDialog(String hint, boolean isRename) {
        alertDialog = DialogUtils.showInputDialog(this, ResourceUtils.getResString(R.string.my_group_edit_hint)
                , null, hint, R.string.confirm, InputType.TYPE_CLASS_TEXT, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String inputStr = input.toString();
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.makeToast(R.string.my_group_empty_tip);
                            return;
                        }
                        if (isRename) {
                            doRename(inputStr);
                        } else {
                            doAddGroup(inputStr);
                        }
                    }
                });
    }

    /**
     * Left empty, like remove, because reordering in the RecyclerView goes through the
     * ItemTouchHelper callback.
     */
    @Override
    public void drag(int from, int to) {

    }

    @Override
    public void remove(int which) {

    }

    /**
     * A target equal to list.size() is pulled back to the last index. For example, with four
     * groups, drop(1, 4) becomes drop(1, 3): group 1 is removed and inserted at index 3, the end.
     * A move onto its own index does nothing.
     */
    @Override
    public void drop(int from, int to) {
        if (to == list.size())
            to--;

        if (to == from)
            return;

        CoinGroup group = list.get(from);
        list.remove(group);
        list.add(to, group);
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelect(CoinGroup group) {

    }

    /**
     * While a refresh is showing, no second request is started, which is why onCreate calls this
     * before turning the spinner on.
     */
    private void loadData() {
        if (layoutRefresh.isRefreshing()) {
            return;
        }
        listRequest = new GroupListRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner is stopped before the result check, so it also stops when the server
                // reports a failure.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // This local list shadows the field, so the field is named through
                // GroupsManageActivity.this. An empty or null server list empties the current
                // groups.
                ArrayList<CoinGroup> list = result.data.coinGroupList;
                if (list == null || list.size() == 0) {
                    GroupsManageActivity.this.list.clear();
                    groupAdapter.notifyDataSetChanged();
                    CoinGroupList.updateLocal(GroupsManageActivity.this.list);
                } else {
                    GroupsManageActivity.this.list.clear();
                    GroupsManageActivity.this.list.addAll(list);
                    groupAdapter.notifyDataSetChanged();
                    CoinGroupList.updateLocal(GroupsManageActivity.this.list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        listRequest.doRequest(null);
    }

    /**
     * The new order is saved locally before the request, and the reply is ignored. onMove calls
     * this for every swap, so a drag across three rows sends three requests, and only the last is
     * kept in syncRequest for destroy to cancel.
     */
    private void doSync() {
        CoinGroupList.updateLocal(list);
        syncRequest = new GroupSyncRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        syncRequest.setParams(list);
        syncRequest.doRequest(null);
    }

    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        private RecyclerView.ViewHolder currentHolder;

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed, and swipe flags of 0 turn swiping off.
            int drags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(drags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // A position equal to list.size() lies past the last group, so a move from or onto
            // that row is refused.
            if (toPosition == list.size() || fromPosition == list.size()) {
                return false;
            }
            groupAdapter.notifyItemMoved(fromPosition, toPosition);
            // The swap keeps the list in step with the row move just reported to the adapter. For
            // example, a move from 2 to 3 exchanges those two groups before the order is synced.
            Collections.swap(list, fromPosition, toPosition);
            doSync();
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // The same past-the-end guard as in onMove keeps other rows from being dropped onto
            // that row.
            if (current.getAdapterPosition() == list.size() || target.getAdapterPosition() == list.size()) {
                return false;
            }
            return super.canDropOver(recyclerView, current, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
            super.onSelectedChanged(viewHolder, state);
            // ItemTouchHelper passes a null holder when the drag ends, so the held row is
            // remembered to play the put-down animation on it.
            if (viewHolder != null) {
                currentHolder = viewHolder;
                pickUpAnimation(viewHolder.itemView);
            } else if (currentHolder != null) {
                putDownAnimation(currentHolder.itemView);
            }
        }
    };

    @Override
    public void destroy() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
        if (groupAddRequest != null) {
            groupAddRequest.cancelRequest();
        }
        if (deleteRequest != null) {
            deleteRequest.cancelRequest();
        }
        if (renameRequest != null) {
            renameRequest.cancelRequest();
        }
        if (syncRequest != null) {
            syncRequest.cancelRequest();
        }
        if (listRequest != null) {
            listRequest.cancelRequest();
        }
    }

    /**
     * The row is lifted from translationZ 1 to 10 over 300 ms, slowing at the end.
     * putDownAnimation plays the same path in reverse.
     */
    private void pickUpAnimation(View itemView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationZ", 1f, 10f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    private void putDownAnimation(View itemView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationZ", 10f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }
}
