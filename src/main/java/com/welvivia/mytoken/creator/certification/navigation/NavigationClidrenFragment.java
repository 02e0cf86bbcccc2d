/*
 * Shows one group of navigation entries as a four-column grid, picked by the index given to
 * getFragment. The index-0 instance holds the user's chosen entries: only it shows the edit
 * checkbox, supports long-press reordering, applies additions and removals, and sends the ordered
 * ids to requestUpdateNav. The other instances show candidate groups and only mirror selection
 * flags. All instances share the activity-scoped NavigationViewModel, so an adapter tap goes
 * through doEdit and the change LiveData to every instance's observers.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.creator.certification.adapter.NavigationAdapter;
import com.welvivia.mytoken.creator.certification.vm.NavigationViewModel;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.NavigationBean;
import com.welvivia.mytoken.model.NavigationListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NavigationClidrenFragment extends BaseFragment implements NavigationAdapter.CallBack {
    AppCompatTextView tvTitle;
    RecyclerView rvData;
    AppCompatCheckBox cbEdit;
    View lineView;


    /**
     * This is the position of this instance's group in the navigation list; it is 0 by default, or
     * -1 when arguments exist without an "index" key.
     */
    private int index;
    private NavigationAdapter mAdapter;
    /**
     * The adapter holds this list by reference, so it is refilled in place and never reassigned.
     */
    private ArrayList<NavigationListBean> dataList = new ArrayList<>();
    private NavigationViewModel viewModel;
    private ArrayList<String> navIdList = new ArrayList<>();

    /**
     * Drag support for the grid; it is attached only while the index-0 list is being edited and is
     * detached when editing ends.
     */
    private ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // 网格布局可向四个方向拖拽，线性布局只能上下拖拽，不支持滑动
            final int dragFlags;

            // The grid set by the observer takes the first branch, so entries can move in all four
            // directions; swipe is off in every case, which leaves onSwiped empty.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//网格view
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//线性view
            } else {
                dragFlags = 0;
            }
            final int swipeFlag = 0;
            return makeMovementFlags(dragFlags, swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Adjacent swaps shift the dragged entry one step at a time. Moving from 1 to 4 swaps
            // 1-2, 2-3 and 3-4, so the entry lands at 4 and the three entries after it each move
            // back one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(dataList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(dataList, i, i - 1);
                }
            }

            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        // Any non-idle state, such as the start of a drag, triggers a 70 ms vibration before the
        // default handling runs.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            //获取系统震动服务,震动70毫秒
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && getActivity() != null) {
                //获得vibrator对象
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                //执行震动
                vibrator.vibrate(70);

            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            mAdapter.notifyDataSetChanged();//完成拖拽后刷新视图
        }
    });

    /**
     * This observer is registered with the activity as owner, so it can fire after this fragment's
     * view is unbound; the tvTitle null checks detect that and skip all view work.
     */
    private Observer<ArrayList<NavigationBean>> observer = list -> {

        if (tvTitle != null) {
            if (index == 0) {
                cbEdit.setVisibility(View.VISIBLE);
            }
            lineView.setVisibility(View.VISIBLE);
        }
        // A missing group hides the title. An empty or null list, an index past its end (for
        // example index 3 with a list of size 3) and a null entry all end here.
        if (list == null || list.size() == 0 || tvTitle == null || index >= list.size() || list.get(index) == null) {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }
            return;
        }
        if (index == -1) {
            return;
        }

        if (!TextUtils.isEmpty(list.get(index).title)) {
            tvTitle.setText(list.get(index).title);
        }


        // An empty group clears the grid but keeps the adapter, so a later non-empty list reuses
        // it.
        if (list.get(index).list == null || list.get(index).list.size() == 0) {
            dataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 4));

        dataList.clear();
        dataList.addAll(list.get(index).list);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // The adapter outlives the view, so a recreated RecyclerView has to be given it again.
            if (rvData.getAdapter() != mAdapter) {
                rvData.setAdapter(mAdapter);
            }
        } else {
            mAdapter = new NavigationAdapter(getContext(), dataList);
            mAdapter.setCallBack(this);
            rvData.setAdapter(mAdapter);
        }

    };


    /**
     * Runs only on the index-0 instance. A remove event deletes every entry with the same id. An
     * add is accepted while fewer than 7 entries are held, so an 8th is refused with a toast,
     * reset to "0", marked notNeedToast and posted back, so candidates unselect it while this
     * observer ignores the echo.
     */
    private Observer<NavigationListBean> subscribeObserver = bean -> {
        if (bean == null || bean.isNotNeedToast()) {
            return;
        }
        if (bean.isRemove()) {
            Iterator<NavigationListBean> itr = dataList.iterator();
            while (itr.hasNext()) {
                NavigationListBean navigationBean = itr.next();
                if (navigationBean.id.equals(bean.id)) {
                    //删除左边选中对象
                    itr.remove();
                }
            }
        } else {
            if (dataList.size() < 7) {
                dataList.add(bean);
            } else {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.nine_navigation));
                bean.setSelected("0");
                bean.setNotNeedToast(true);
                viewModel.getNavigationChangeData().postValue(bean);
            }
        }
        // Only events marked as needing a request send the order through requestUpdateNav, and the
        // ids follow dataList's current order.
        if (bean.isNeedRequest() && index == 0) {
            navIdList.clear();
            for (NavigationListBean item : dataList) {
                navIdList.add(item.id);
            }
            viewModel.requestUpdateNav(navIdList);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new NavigationAdapter(getContext(), dataList);
            mAdapter.setCallBack(this);
            rvData.setAdapter(mAdapter);
        }
    };


    //来源于右边修改用户选择的备选坐标
    private Observer<NavigationListBean> changeObserver = bean -> {
        if (bean == null) {
            return;
        }
        for (NavigationListBean item : dataList) {
            if (item.id.equals(bean.id)) {
                item.setSelected(bean.is_selected);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    };


    /**
     * Keeps every instance's checkbox in step with the shared edit state and calls setChecked only
     * when the two differ.
     */
    private Observer<Boolean> editObserver = isEdit -> {
        if (isEdit == null || mAdapter == null || tvTitle == null) {
            return;
        }
        if (cbEdit.isChecked() != isEdit) {
            cbEdit.setChecked(isEdit);
        }

        // Entering edit mode attaches drag only on index 0, and index 7 uses the adapter's
        // no-argument refresh; leaving edit mode detaches the helper on every instance.
        if (isEdit) {
            if (index == 0) {
                helper.attachToRecyclerView(rvData);
                mAdapter.refreshAdapterState(true);
            } else if (index == 7) {
                mAdapter.refreshAdapterState();
            } else {
                mAdapter.refreshAdapterState(true);
            }

        } else {
            mAdapter.refreshAdapterState(false);
            helper.attachToRecyclerView(null);
        }

    };

    public static NavigationClidrenFragment getFragment(int index) {
        NavigationClidrenFragment fragment = new NavigationClidrenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_navigation_clidren, null, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index", -1);
        }

        if (getActivity() == null) {
            return;
        }

        // initView may run before viewModel is set, because its listener reads viewModel only when
        // the checkbox changes; initData must come after the assignment.
        initView();
        viewModel = ViewModelProviders.of(getActivity()).get(NavigationViewModel.class);
        initData();
    }

    private void initView() {
        // Unchecking on index 0 ends an edit session and sends the ids, in their dragged order, to
        // requestUpdateNav.
        cbEdit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbEdit.setTextColor(ResourceUtils.getColor(R.color.white));
                cbEdit.setText(getString(R.string.done));
                viewModel.getIsEditState().postValue(true);
            } else {
                cbEdit.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                cbEdit.setText(getString(R.string.edit));
                viewModel.getIsEditState().postValue(false);
                if (index == 0) {
                    //完成之后 恢复正常  刷新数据
                    navIdList.clear();
                    for (NavigationListBean bean : dataList) {
                        navIdList.add(bean.id);
                    }
                    viewModel.requestUpdateNav(navIdList);
                }
            }
        });
    }

    private void initData() {
        if (getActivity() == null) {
            return;
        }
        viewModel.getNavigationData().observe(getActivity(), observer);

        viewModel.getIsEditState().observe(getActivity(), editObserver);
        // Index 0 applies change events to its own list, and every other index only mirrors their
        // selection flags.
        if (index == 0) {
            viewModel.getNavigationChangeData().observe(getActivity(), subscribeObserver);
        } else {
            viewModel.getNavigationChangeData().observe(getActivity(), changeObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Both change observers are removed whichever one was added; removing an observer that
            // was never registered has no effect on LiveData.
            viewModel.getNavigationData().removeObserver(observer);
            viewModel.getIsEditState().removeObserver(editObserver);
            viewModel.getNavigationChangeData().removeObserver(subscribeObserver);
            viewModel.getNavigationChangeData().removeObserver(changeObserver);
        }
    }


    /**
     * Adapter callback that marks the entry as a removal or an addition, clears notNeedToast so
     * the index-0 observer acts on it, and posts it to the shared change LiveData.
     */
    @Override
    public void doEdit(NavigationListBean bean, boolean isRemove) {
        if (isRemove) {
            bean.setRemove(true);
        } else {
            bean.setRemove(false);
        }
        bean.setNotNeedToast(false);
        viewModel.getNavigationChangeData().postValue(bean);
    }


}
