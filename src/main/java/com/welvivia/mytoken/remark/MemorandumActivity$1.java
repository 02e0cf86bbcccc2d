/*
 * Implements MemorandumAdapter's row callbacks for a MemorandumActivity, acting on the activity's
 * package-visible dataList. A tap opens the remark's detail screen, a long press shows the
 * activity's delete list dialog, and the row's delete button asks for confirmation before calling
 * doDelete. Its logic matches the anonymous OnClick that MemorandumActivity.onCreate installs on
 * its adapter.
 */
package com.welvivia.mytoken.remark;

import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.remark.dialog.DefaultDialogFragment;

class MemorandumActivity$1 implements MemorandumAdapter.OnClick {
    /**
     * The activity whose list, dialogs and fragment manager every callback uses; set once in the
     * constructor.
     */
    final MemorandumActivity activity;

    MemorandumActivity$1(MemorandumActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        // Does nothing when the list is null or empty; otherwise position indexes dataList
        // directly.
        if (activity.dataList != null && activity.dataList.size() > 0) {
            RemarkBook book = activity.dataList.get(position);
            // 259 is the same value as MemorandumActivity.REQUEST_DELETE, so a RESULT_OK from the
            // detail screen makes the activity reload its list.
            RemarkInfoActivity.toInfo(activity, book, 259);
        }
    }

    public void onItemLongClick(View view, int position) {
        if (activity.dataList != null && activity.dataList.size() > 0) {
            RemarkBook book = activity.dataList.get(position);
            activity.showDeleteDialog(book);
        }
    }

    public void onItemDelete(View item, int position) {
        DefaultDialogFragment dialogFragment = DefaultDialogFragment.start(activity.getString(R.string.remark_delete_tip), ResourceUtils.getResString(R.string.cancel), ResourceUtils.getResString(R.string.delete));
        dialogFragment.setNextColor(ResourceUtils.getColor(R.color.red));
        // Cancel only closes the dialog and leaves the list untouched.
        dialogFragment.setOnCancelListener(() -> dialogFragment.dismissAllowingStateLoss());
        dialogFragment.setOnNextListener(() -> {
            // The list is read when the user confirms, not when the dialog opens, and the dialog
            // stays open if the list has emptied by then.
            if (activity.dataList != null && activity.dataList.size() > 0) {
                RemarkBook book = activity.dataList.get(position);
                activity.doDelete(book);
                dialogFragment.dismissAllowingStateLoss();
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }
}
